/*
 * Converts RegistrationSteps to and from JSON while keeping the constructor defaults of its four
 * step fields. fromJson reads the keys in any order and tracks in a bit mask which ones it saw.
 * When all four appeared, it calls the normal constructor. When any is missing, it calls a
 * reflective constructor that takes the mask and fills in the defaults. That constructor is looked
 * up once and cached, and toJson always writes all four keys.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegistrationStepsJsonAdapter(moshi: Moshi) : JsonAdapter<RegistrationSteps>() {

    /**
     * Holds the cached defaults constructor and is volatile, so a value stored by one thread is
     * seen by others. Two threads may both look it up before either stores it, which only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RegistrationSteps>? = null

    private val options = JsonReader.Options.of("vulogUserCreation",
        "itmIdentityVerification",
        "vulogDocumentUpload",
        "adyenPaymentVerification")

    /**
     * One enum adapter serves all four fields because they share a type.
     */
    private val registrationStepStatusAdapter = moshi.adapter<RegistrationStepStatus>(
        RegistrationStepStatus::class.java, emptySet(), "vulogUserCreation"
    )

    override fun fromJson(reader: JsonReader): RegistrationSteps {
        reader.beginObject()

        var vulogUserCreation: RegistrationStepStatus? = null
        var itmIdentityVerification: RegistrationStepStatus? = null
        var vulogDocumentUpload: RegistrationStepStatus? = null
        var adyenPaymentVerification: RegistrationStepStatus? = null
        // A bit still set in mask0 marks a parameter that was absent and takes its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vulogUserCreation = registrationStepStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vulogUserCreation",
                            "vulogUserCreation",
                            reader)
                    // Clears bit 0. Each branch clears the bit that matches its options index.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    itmIdentityVerification = registrationStepStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itmIdentityVerification",
                            "itmIdentityVerification",
                            reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    vulogDocumentUpload = registrationStepStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vulogDocumentUpload",
                            "vulogDocumentUpload",
                            reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    adyenPaymentVerification = registrationStepStatusAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adyenPaymentVerification",
                            "adyenPaymentVerification",
                            reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xf.inv() has all bits set except the low four, which means every key was seen. For
        // example, input with only the first and third keys leaves mask0 = ~0b0101 = -6, which
        // differs, so the defaults path runs.
        return if (mask0 == 0xf.inv()) {
            // The !! cannot fail here, because a cleared bit means the matching branch assigned a
            // non-null value.
            RegistrationSteps(vulogUserCreation = vulogUserCreation!!,
                itmIdentityVerification = itmIdentityVerification!!,
                vulogDocumentUpload = vulogDocumentUpload!!,
                adyenPaymentVerification = adyenPaymentVerification!!)
        } else {
            // The parameter list matches Kotlin's defaults constructor: the four fields, an int
            // mask of absent parameters, and a marker type that is passed as null.
            val localConstructor: Constructor<RegistrationSteps> = this.constructorRef
                ?: RegistrationSteps::class.java.getDeclaredConstructor(
                    RegistrationStepStatus::class.java,
                    RegistrationStepStatus::class.java,
                    RegistrationStepStatus::class.java,
                    RegistrationStepStatus::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The constructor replaces each field whose mask bit is still set with its declared
            // default, so the nulls passed for absent fields are never kept.
            localConstructor.newInstance(
                vulogUserCreation,
                itmIdentityVerification,
                vulogDocumentUpload,
                adyenPaymentVerification,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RegistrationSteps?) {
        // Null is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every field, defaults included, so this output read back here takes the
        // all-present path.
        writer.beginObject()
        writer.name("vulogUserCreation")
        registrationStepStatusAdapter.toJson(writer, value.vulogUserCreation)
        writer.name("itmIdentityVerification")
        registrationStepStatusAdapter.toJson(writer, value.itmIdentityVerification)
        writer.name("vulogDocumentUpload")
        registrationStepStatusAdapter.toJson(writer, value.vulogDocumentUpload)
        writer.name("adyenPaymentVerification")
        registrationStepStatusAdapter.toJson(writer, value.adyenPaymentVerification)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RegistrationSteps)"
    }
}
