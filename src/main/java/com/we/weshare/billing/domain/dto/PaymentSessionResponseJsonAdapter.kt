/*
 * Reads and writes PaymentSessionResponse as a JSON object. Its single string field,
 * paymentSession, maps to the property value. Unknown names are skipped, and a null or missing
 * paymentSession throws.
 */
package com.we.weshare.billing.domain.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentSessionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentSessionResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("paymentSession")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): PaymentSessionResponse {
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name the property as value__ and the JSON field as paymentSession.
        0 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "paymentSession", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if the loop finished without seeing paymentSession, which leaves value null.
    return PaymentSessionResponse(
        value = value ?: throw Util.missingProperty("value__", "paymentSession", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentSessionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentSession")
    // Writes value.value under the JSON name paymentSession, the same name that fromJson reads.
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PaymentSessionResponse").append(')')
    }
}
