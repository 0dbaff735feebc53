/*
 * Reads and writes PaymentSessionRequest as a JSON object with four string fields. fromJson
 * collects each field into a local and records in mask0 whether deviceType appeared. When
 * deviceType is present it calls the constructor directly. When it is absent it calls the Kotlin
 * defaults constructor by reflection, so the class default applies. That constructor is looked up
 * once and cached in constructorRef. toJson always writes all four fields, including deviceType.
 */
package com.we.weshare.billing.domain.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentSessionRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("returnUrl", "token", "locale",
      "deviceType")

  /**
   * One String adapter serves all four fields, since every field is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Volatile so that a constructor cached by one thread is visible to others. A race between
   * threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentSessionRequest>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PaymentSessionRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): PaymentSessionRequest {
    var url: String? = null
    var token: String? = null
    var locale: String? = null
    var deviceType: String? = null
    // This is the bitmask of defaulted parameters. It starts with every bit set. Bit 3 matches
    // deviceType's position as the fourth parameter and is cleared once deviceType is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "returnUrl", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        2 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
        3 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with deviceType present, mask0 goes from -1 to -1 and not 8, which is 0xfffffff7,
    // so the direct call is used and the cast of deviceType holds. If deviceType is absent, mask0
    // stays -1.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PaymentSessionRequest(
          url = url ?: throw Util.missingProperty("url", "returnUrl", reader),
          token = token ?: throw Util.missingProperty("token", "token", reader),
          locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
          deviceType = deviceType as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which will set defaults for absent parameters
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaymentSessionRequest> = this.constructorRef ?:
          PaymentSessionRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
      // Missing required fields still throw before the call. deviceType may be null here and is
      // passed along with mask0 and a null marker argument.
      return localConstructor.newInstance(
          url ?: throw Util.missingProperty("url", "returnUrl", reader),
          token ?: throw Util.missingProperty("token", "token", reader),
          locale ?: throw Util.missingProperty("locale", "locale", reader),
          deviceType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentSessionRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("returnUrl")
    stringAdapter.toJson(writer, value.url)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)
    writer.name("deviceType")
    stringAdapter.toJson(writer, value.deviceType)
    writer.endObject()
  }
}
