/*
 * Converts VehicleStatusResponse to and from a JSON object with one boolean key, engineOn, passing
 * the boolean itself to an adapter taken from the given Moshi. fromJson walks every key, keeps
 * engineOn and skips all others, then requires engineOn to have been seen with a non-null value.
 * toJson refuses a null response.
 */
package com.we.weshare.onboarding.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Generated JSON adapter for VehicleStatusResponse.
class VehicleStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleStatusResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("engineOn")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "engineOn")

  override fun fromJson(reader: JsonReader): VehicleStatusResponse {
    var engineOn: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, 0 for engineOn, or -1 for any other key; if
      // engineOn appears twice, the last value wins.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here rather than leaving the field unset.
        0 -> engineOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("engineOn",
            "engineOn", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"other":1} leaves engineOn null, so missingProperty is thrown after the object
    // is closed.
    return VehicleStatusResponse(
        engineOn = engineOn ?: throw Util.missingProperty("engineOn", "engineOn", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VehicleStatusResponse?) {
    // Writing a null value throws, unless the caller wraps this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("engineOn")
    booleanAdapter.toJson(writer, value.engineOn)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VehicleStatusResponse)"
}
