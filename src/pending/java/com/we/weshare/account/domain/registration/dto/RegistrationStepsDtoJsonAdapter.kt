/*
 * Converts between RegistrationStepsDto and a JSON object holding four step statuses under the
 * keys VULOG_USER_CREATION, ITM_IDENTITY_VERIFICATION, VULOG_DOCUMENT_UPLOAD and
 * ADYEN_PAYMENT_VERIFICATION. The one RegistrationStepStatusDto adapter obtained from Moshi reads
 * and writes all four values. fromJson records which keys it saw in a bit mask. When all four keys
 * were present it calls the primary constructor; otherwise it passes the mask to a constructor
 * found by reflection and cached in constructorRef after the first lookup. toJson writes the four
 * keys in a fixed order.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import o.JsonUtil

/** GeneratedJsonAdapter for [RegistrationStepsDto] */
public class RegistrationStepsDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<RegistrationStepsDto>() {
    /**
     * The position of each name here is the index selectName returns, so the list must stay in
     * step with branches 0 to 3 in fromJson; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("VULOG_USER_CREATION",
            "ITM_IDENTITY_VERIFICATION", "VULOG_DOCUMENT_UPLOAD",
            "ADYEN_PAYMENT_VERIFICATION")

    /**
     * One adapter serves all four properties because they share a type, and the property name
     * passed to Moshi is the first one's.
     */
    private val registrationStepStatusDtoAdapter: JsonAdapter<RegistrationStepStatusDto> =
            moshi.adapter<RegistrationStepStatusDto>(RegistrationStepStatusDto::class.java,
            emptySet(), "vulogUserCreation")

    @Volatile
    private var constructorRef: Constructor<RegistrationStepsDto>? = null

    public override fun fromJson(reader: JsonReader): RegistrationStepsDto? {
        var vulogUserCreation: RegistrationStepStatusDto? = null
        var itmIdentityVerification: RegistrationStepStatusDto? = null
        var vulogDocumentUpload: RegistrationStepStatusDto? = null
        var adyenPaymentVerification: RegistrationStepStatusDto? = null
        // Each property that was read clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present but holds JSON null throws here instead of taking a
                    // default, so an explicit null is treated differently from a missing key.
                    vulogUserCreation = registrationStepStatusDtoAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("vulogUserCreation", "VULOG_USER_CREATION",
                            reader)
                    // Bit 0 stands for vulogUserCreation, and bits 1, 2 and 3 (values 2, 4 and 8)
                    // for the next three properties; a repeated key overwrites the earlier value
                    // and clears the same bit again, which changes nothing.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    itmIdentityVerification = registrationStepStatusDtoAdapter.fromJson(reader) ?:
                            throw JsonUtil.unexpectedNull("itmIdentityVerification",
                            "ITM_IDENTITY_VERIFICATION", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    vulogDocumentUpload = registrationStepStatusDtoAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("vulogDocumentUpload",
                            "VULOG_DOCUMENT_UPLOAD", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    adyenPaymentVerification = registrationStepStatusDtoAdapter.fromJson(reader) ?:
                            throw JsonUtil.unexpectedNull("adyenPaymentVerification",
                            "ADYEN_PAYMENT_VERIFICATION", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing the low four bits gives 0xfffffff0 (-16) only when every key
        // was read; reading only VULOG_USER_CREATION and VULOG_DOCUMENT_UPLOAD leaves 0xfffffffa
        // (-6) and takes the else branch. The casts below cannot fail, because each branch that
        // clears a bit also stored a non-null value.
        if (mask0 == 0xfffffff0.toInt()) {
            // All four properties were read.
            var result = RegistrationStepsDto(
                vulogUserCreation = vulogUserCreation as RegistrationStepStatusDto,
                itmIdentityVerification = itmIdentityVerification as RegistrationStepStatusDto,
                vulogDocumentUpload = vulogDocumentUpload as RegistrationStepStatusDto,
                adyenPaymentVerification = adyenPaymentVerification as RegistrationStepStatusDto
                )
            return result
        } else {
            // Absent properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<RegistrationStepsDto> = this.constructorRef ?:
                    RegistrationStepsDto::class.java.getDeclaredConstructor(
                    RegistrationStepStatusDto::class.java, RegistrationStepStatusDto::class.java,
                    RegistrationStepStatusDto::class.java, RegistrationStepStatusDto::class.java,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The mask is the Int argument, so in the -6 example its still-set bits 1 and 3 tell
            // the constructor to use the declared defaults for itmIdentityVerification and
            // adyenPaymentVerification; the trailing null fills the marker parameter.
            var result = localConstructor.newInstance(
                vulogUserCreation,
                itmIdentityVerification,
                vulogDocumentUpload,
                adyenPaymentVerification,
                mask0,
                null
                )
            return result
        }
    }

    /**
     * A null value throws instead of being written as JSON null; each property is written through
     * the shared status adapter.
     */
    public override fun toJson(writer: JsonWriter, value_: RegistrationStepsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("VULOG_USER_CREATION")
        registrationStepStatusDtoAdapter.toJson(writer, value_.vulogUserCreation)
        writer.name("ITM_IDENTITY_VERIFICATION")
        registrationStepStatusDtoAdapter.toJson(writer, value_.itmIdentityVerification)
        writer.name("VULOG_DOCUMENT_UPLOAD")
        registrationStepStatusDtoAdapter.toJson(writer, value_.vulogDocumentUpload)
        writer.name("ADYEN_PAYMENT_VERIFICATION")
        registrationStepStatusDtoAdapter.toJson(writer, value_.adyenPaymentVerification)
        writer.endObject()
    }

    /**
     * 36 is only the starting capacity; the 42-character result makes the builder grow.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RegistrationStepsDto").append(')')
    }
}
