/*
 * Reads and writes VehicleDamageResponse JSON with Moshi. fromJson matches the keys area and
 * images by their index in the options list and decodes them with a String adapter and a
 * List<String> adapter. It skips any other key and throws if either value is null or missing.
 * toJson writes both keys in that order.
 */
package com.we.weshare.http.assets.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VehicleDamageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleDamageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("area", "images")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "area")

  /**
   * A class literal cannot carry List's element type, so Types.newParameterizedType builds
   * List<String> at runtime for the adapter lookup.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "images")

  override fun toString(): String = "GeneratedJsonAdapter(VehicleDamageResponse)"

  override fun fromJson(reader: JsonReader): VehicleDamageResponse {
    var area: String? = null
    var images: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area",
            reader)
        // This check rejects only a null list; an empty array [] is accepted as an empty list.
        1 -> images = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
            "images", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"area":"door"} leaves images null, so a missing-property error for images is
    // thrown.
    return VehicleDamageResponse(
        area = area ?: throw Util.missingProperty("area", "area", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VehicleDamageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("area")
    stringAdapter.toJson(writer, value.area)
    writer.name("images")
    listOfStringAdapter.toJson(writer, value.images)
    writer.endObject()
  }
}
