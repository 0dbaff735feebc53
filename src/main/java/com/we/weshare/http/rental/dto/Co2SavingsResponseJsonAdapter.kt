/*
 * Converts Co2SavingsResponse to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table and reads its value through one shared
 * Int or String adapter obtained from the Moshi instance. It builds the object only after the
 * whole JSON object has been read, so each of the five properties must be present and non-null.
 * toJson writes all five keys in a fixed order, using the same key names that fromJson reads.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Co2SavingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Co2SavingsResponse>() {
  /**
   * Each name's position here is the number of its branch in fromJson's when, so reordering these
   * names means reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("co2Saved", "distance",
      "imagePath", "bandText", "bandHeader")

  /**
   * One Int adapter serves both co2Saved and distance, even though it is requested under the
   * co2Saved name.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(), "co2Saved")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(), "imageUrl")

  override fun fromJson(reader: JsonReader): Co2SavingsResponse {
    var co2Saved: Int? = null
    var distance: Int? = null
    var imageUrl: String? = null
    var bandText: String? = null
    var bandHeader: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key is present but its value is JSON null, parsing fails here at once, naming both
        // the Kotlin and JSON names, before the missing-property check runs.
        0 -> co2Saved = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("co2Saved",
            "co2Saved", reader)
        1 -> distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
            "distance", reader)
        // The error names both imageUrl and the JSON key imagePath, because the two differ.
        2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imagePath", reader)
        3 -> bandText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bandText",
            "bandText", reader)
        4 -> bandHeader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bandHeader",
            "bandHeader", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null, so construction throws on the first
    // missing property in this order. If a key appears twice, the later value has overwritten the
    // earlier one.
    return Co2SavingsResponse(
        co2Saved = co2Saved ?: throw Util.missingProperty("co2Saved", "co2Saved", reader),
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imagePath", reader),
        bandText = bandText ?: throw Util.missingProperty("bandText", "bandText", reader),
        bandHeader = bandHeader ?: throw Util.missingProperty("bandHeader", "bandHeader", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Co2SavingsResponse?) {
    // Null is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("co2Saved")
    intAdapter.toJson(writer, value.co2Saved)
    writer.name("distance")
    intAdapter.toJson(writer, value.distance)
    // The JSON key is imagePath, not the property name, so output round-trips through fromJson.
    writer.name("imagePath")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("bandText")
    stringAdapter.toJson(writer, value.bandText)
    writer.name("bandHeader")
    stringAdapter.toJson(writer, value.bandHeader)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Co2SavingsResponse").append(')') }
}
