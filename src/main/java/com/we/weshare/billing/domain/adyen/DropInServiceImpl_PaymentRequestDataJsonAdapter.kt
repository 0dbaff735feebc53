/*
 * Reads and writes DropInServiceImpl.PaymentRequestData as JSON with Moshi, using one String
 * adapter for all three string fields. While parsing, fromJson records in a bitmask which fields
 * appeared. If all three appeared, it calls the normal constructor. Otherwise it calls the
 * default-arguments constructor, which is looked up by reflection once and then cached, so absent
 * fields take their declared defaults. toJson always writes all three fields.
 */
package com.we.weshare.billing.domain.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class DropInServiceImpl_PaymentRequestDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DropInServiceImpl.PaymentRequestData>() {
  /**
   * selectName maps channel, locale and returnUrl to indices 0, 1 and 2, and any other key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel", "locale", "returnUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channel")

  @Volatile
  private var constructorRef: Constructor<DropInServiceImpl.PaymentRequestData>? = null

  public override fun fromJson(reader: JsonReader): DropInServiceImpl.PaymentRequestData {
    var channel: String? = null
    var locale: String? = null
    var returnUrl: String? = null
    // A bit stays set for every property that was not read and keeps its default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          channel = stringAdapter.fromJson(reader) ?: throw unexpectedNull("channel", "channel",
              reader)
          // Clears bit 0; reading all three fields clears bits 0 to 2, which turns -1 (all ones)
          // into -8 (ending ...11111000).
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          locale = stringAdapter.fromJson(reader) ?: throw unexpectedNull("locale", "locale",
              reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          returnUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("returnUrl",
              "returnUrl", reader)
          mask = mask and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -8) {
      // All properties were read.
      return DropInServiceImpl.PaymentRequestData(
          channel = channel as String,
          locale = locale as String,
          returnUrl = returnUrl as String
      )
    } else {
      // Let the default-arguments constructor fill in the missing properties.
      val localConstructor: Constructor<DropInServiceImpl.PaymentRequestData> =
          this.constructorRef ?: DropInServiceImpl.PaymentRequestData::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults. For example,
      // reading only channel leaves mask -2, so locale and returnUrl get their defaults and their
      // null arguments are ignored. The last null fills the marker parameter.
      return localConstructor.newInstance(channel, locale, returnUrl, mask, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DropInServiceImpl.PaymentRequestData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("returnUrl")
    stringAdapter.toJson(writer, value_.returnUrl)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(DropInServiceImpl.PaymentRequestData)"
}
