/*
 * Reads and writes PaymentResultRequest as a JSON object with one string field, payload. Reading
 * walks the object by name index and ignores other names. A null or missing payload throws.
 */
package com.we.weshare.billing.domain.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentResultRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResultRequest>() {

  /**
   * The order of names here sets the indices that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): PaymentResultRequest {
    var payload: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 matches the first name in options. A JSON null for payload throws here instead
        // of being stored.
        0 -> payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If no payload name appeared, payload is still null and this throws after the whole object
    // has been read.
    return PaymentResultRequest(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentResultRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    // Writes the single field under the same name that fromJson matches, so output reads back
    // unchanged.
    stringAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PaymentResultRequest").append(')')
    }
}
