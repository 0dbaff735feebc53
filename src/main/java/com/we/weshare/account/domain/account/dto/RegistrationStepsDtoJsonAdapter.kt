/*
 * Reads and writes RegistrationStepsDto as a JSON object. fromJson matches each key against a
 * fixed options list and decodes its value with one shared status adapter. It records which of the
 * four keys it saw in a bit mask, and that mask decides which constructor runs. toJson always
 * writes all four keys in the same order, whatever values they hold. The only state kept between
 * calls is a cached reflective constructor.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class RegistrationStepsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationStepsDto>() {
  /**
   * selectName returns the index of a key in this list, 0 to 3, or -1 for any other key. That
   * index picks a branch in fromJson, so the order here must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("VULOG_USER_CREATION",
      "ITM_IDENTITY_VERIFICATION", "VULOG_DOCUMENT_UPLOAD", "ADYEN_PAYMENT_VERIFICATION")

  /**
   * A single adapter serves all four fields because they share the RegistrationStepStatusDto type.
   */
  private val registrationStepStatusDtoAdapter: JsonAdapter<RegistrationStepStatusDto> =
      moshi.adapter(RegistrationStepStatusDto::class.java, emptySet(), "vulogUserCreation")

  /**
   * The reflective constructor lookup is cached here. Concurrent first calls may each look it up,
   * and whichever stores last is kept.
   */
  @Volatile
  private var constructorRef: Constructor<RegistrationStepsDto>? = null

  override fun fromJson(reader: JsonReader): RegistrationStepsDto {
    var vulogUserCreation: RegistrationStepStatusDto? = null
    var itmIdentityVerification: RegistrationStepStatusDto? = null
    var vulogDocumentUpload: RegistrationStepStatusDto? = null
    var adyenPaymentVerification: RegistrationStepStatusDto? = null
    // All 32 bits start set, and each key that is read clears its own bit. A set bit among the low
    // four means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one and its bit stays
      // cleared.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          vulogUserCreation = this.registrationStepStatusDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vulogUserCreation", "VULOG_USER_CREATION", reader)
          // An explicit JSON null for a step throws through unexpectedNull instead of falling back
          // to the default.
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          itmIdentityVerification = this.registrationStepStatusDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("itmIdentityVerification", "ITM_IDENTITY_VERIFICATION",
              reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          vulogDocumentUpload = this.registrationStepStatusDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("vulogDocumentUpload", "VULOG_DOCUMENT_UPLOAD", reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          adyenPaymentVerification = this.registrationStepStatusDtoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("adyenPaymentVerification", "ADYEN_PAYMENT_VERIFICATION",
              reader)
          mask0 = mask0 and (0x00000008).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means the low four bits are clear, so all four keys were present and the non-null
    // assertions hold. For example, with only VULOG_USER_CREATION present the mask is 0xfffffffe,
    // and the reflective path runs instead.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RegistrationStepsDto(
          vulogUserCreation!!,
          itmIdentityVerification!!,
          vulogDocumentUpload!!,
          adyenPaymentVerification!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor so the missing values get their defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RegistrationStepsDto> = this.constructorRef ?:
          RegistrationStepsDto::class.java.getDeclaredConstructor(
              RegistrationStepStatusDto::class.java,
              RegistrationStepStatusDto::class.java,
              RegistrationStepStatusDto::class.java,
              RegistrationStepStatusDto::class.java,
              Integer.TYPE,
              DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      // The synthetic constructor takes the mask plus a null marker and substitutes NOT_STARTED
      // for each parameter whose bit is set, ignoring the null passed for it.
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

  override fun toJson(writer: JsonWriter, value: RegistrationStepsDto?) {
    if (value == null) {
      // Only a non-null value can be written; for nullable values, call nullSafe() on this
      // adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("VULOG_USER_CREATION")
    this.registrationStepStatusDtoAdapter.toJson(writer, value.vulogUserCreation)
    writer.name("ITM_IDENTITY_VERIFICATION")
    this.registrationStepStatusDtoAdapter.toJson(writer, value.itmIdentityVerification)
    writer.name("VULOG_DOCUMENT_UPLOAD")
    this.registrationStepStatusDtoAdapter.toJson(writer, value.vulogDocumentUpload)
    writer.name("ADYEN_PAYMENT_VERIFICATION")
    this.registrationStepStatusDtoAdapter.toJson(writer, value.adyenPaymentVerification)
    writer.endObject()
  }

  /**
   * The number passed to buildString is only a starting capacity for the name.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RegistrationStepsDto").append(')')
    }
}
