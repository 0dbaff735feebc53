/*
 * Reads and writes OutageResponse as a JSON object with one required components key, whose array
 * goes through a List<ComponentResponse> adapter. Conversion of each element is left to the
 * adapter Moshi supplies for ComponentResponse, and any other key is skipped. toJson rejects a
 * null value and writes the single key back.
 */
package com.we.weshare.http.status.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OutageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OutageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("components")

  /**
   * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
   * through erasure.
   */
  private val listOfComponentResponseAdapter: JsonAdapter<List<ComponentResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComponentResponse::class.java),
      emptySet(), "components")

  override fun fromJson(reader: JsonReader): OutageResponse {
    reader.beginObject()

    var components: List<ComponentResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> components = listOfComponentResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("components", "components", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted as an empty list; only an absent key or a JSON null fails.
    return OutageResponse(
      components = components ?: throw Util.missingProperty("components", "components", reader)
  )
  }

  override fun toJson(writer: JsonWriter, value: OutageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    listOfComponentResponseAdapter.toJson(writer, value.components)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OutageResponse)"
}
