/*
 * Converts JourneyIdAndPinRequest to and from a JSON object with the required string keys
 * "journey_id" and "pin_code". One String adapter reads and writes both values. fromJson loops
 * over the object's keys and skips unknown ones. It builds the request only after endObject, once
 * both values are known.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JourneyIdAndPinRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<JourneyIdAndPinRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("journey_id", "pin_code")

  /**
   * This adapter is shared by both fields, even though its lookup names only journeyId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "journeyId")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): JourneyIdAndPinRequest {
    reader.beginObject()

    var journeyId: String? = null
    var pinCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> journeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("journeyId",
            "journey_id", reader)
        1 -> pinCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCode",
            "pin_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A missing key throws missingProperty here. A null value has already thrown unexpectedNull in
    // the loop, so neither field can reach the constructor as null.
    return JourneyIdAndPinRequest(
        journeyId = journeyId ?: throw Util.missingProperty("journeyId", "journey_id", reader),
        pinCode = pinCode ?: throw Util.missingProperty("pinCode", "pin_code", reader)
    )
  }

  /**
   * Every call writes journey_id before pin_code.
   */
  override fun toJson(writer: JsonWriter, value: JourneyIdAndPinRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("journey_id")
    stringAdapter.toJson(writer, value.journeyId)

    writer.name("pin_code")
    stringAdapter.toJson(writer, value.pinCode)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JourneyIdAndPinRequest)"
}
