/*
 * Converts JourneyIdRequest to and from a JSON object whose single required key, "journey_id",
 * holds a string. fromJson skips every other key and fails if journey_id is missing or null.
 * toJson writes only that key.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JourneyIdRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<JourneyIdRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("journey_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "journeyId")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): JourneyIdRequest {
    reader.beginObject()

    var journeyId: String? = null
    while (reader.hasNext()) {
      // Index 0 is "journey_id", and -1 marks any other key. For any other key both the name and
      // the value are skipped, so the reader stays aligned.
      when (reader.selectName(options)) {
        0 -> journeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("journeyId",
            "journey_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return JourneyIdRequest(
        journeyId = journeyId ?: throw Util.missingProperty("journeyId", "journey_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: JourneyIdRequest?) {
    // A null request is rejected outright; callers that need null output must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("journey_id")
    stringAdapter.toJson(writer, value.journeyId)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(JourneyIdRequest)"
}
