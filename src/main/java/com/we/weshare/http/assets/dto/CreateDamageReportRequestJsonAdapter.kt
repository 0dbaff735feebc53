/*
 * Converts CreateDamageReportRequest to and from JSON with Moshi. fromJson walks the object's keys
 * and dispatches each one by its index in a fixed name list to a String, nullable String or
 * Boolean adapter. It builds the request only after every required value has been seen. toJson
 * writes the five keys in a fixed order.
 */
package com.we.weshare.http.assets.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateDamageReportRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateDamageReportRequest>() {
  /**
   * The order of these names fixes the indices 0 to 4 that selectName returns, so any reordering
   * must be matched in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("journeyId",
      "vehicleId",
      "area",
      "description",
      "wasCausedDuringTrip")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "journeyId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "byUser")

  override fun toString(): String = "GeneratedJsonAdapter(CreateDamageReportRequest)"

  override fun fromJson(reader: JsonReader): CreateDamageReportRequest {
    // Every local starts as null, so a null after the loop means the key never appeared.
    var journeyId: String? = null
    var vehicleId: String? = null
    var area: String? = null
    var description: String? = null
    var byUser: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once, while a missing key is detected
        // only after the loop.
        0 -> journeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("journeyId",
            "journeyId", reader)
        1 -> vehicleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
            "vehicleId", reader)
        2 -> area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area",
            reader)
        // description accepts null, and if the key is absent it simply stays null.
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> byUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("byUser",
            "wasCausedDuringTrip", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be consumed so that the reader stays positioned at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"journeyId":"j","vehicleId":"v","area":"a","wasCausedDuringTrip":true} yields
    // description = null, and removing "area" from that input throws a missing-property error for
    // area.
    return CreateDamageReportRequest(
        journeyId = journeyId ?: throw Util.missingProperty("journeyId", "journeyId", reader),
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        area = area ?: throw Util.missingProperty("area", "area", reader),
        byUser = byUser ?: throw Util.missingProperty("byUser", "wasCausedDuringTrip", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateDamageReportRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The order of the name/value pairs below sets the order of the keys in the output.
    writer.beginObject()
    writer.name("journeyId")
    stringAdapter.toJson(writer, value.journeyId)
    writer.name("vehicleId")
    stringAdapter.toJson(writer, value.vehicleId)
    writer.name("area")
    stringAdapter.toJson(writer, value.area)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("wasCausedDuringTrip")
    booleanAdapter.toJson(writer, value.byUser)
    writer.endObject()
  }
}
