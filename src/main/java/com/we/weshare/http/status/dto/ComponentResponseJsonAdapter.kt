/*
 * Reads and writes ComponentResponse as a JSON object with the keys id and status, both handled by
 * one String adapter. fromJson skips unknown keys and keeps the last value of a repeated key. It
 * throws unexpectedNull for a JSON null and missingProperty for an absent key. toJson writes both
 * keys in order and rejects a null value.
 */
package com.we.weshare.http.status.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComponentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): ComponentResponse {
    reader.beginObject()

    var id: String? = null
    var status: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only after endObject, so an absent key is reported once the whole object has
    // been consumed.
    return ComponentResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader)
  )
  }

  override fun toJson(writer: JsonWriter, value: ComponentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("status")
    stringAdapter.toJson(writer, value.status)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ComponentResponse)"
}
