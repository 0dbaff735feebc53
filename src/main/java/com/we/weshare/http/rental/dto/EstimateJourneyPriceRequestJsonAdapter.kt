/*
 * Converts EstimateJourneyPriceRequest to and from a JSON object with Moshi's streaming reader and
 * writer. fromJson collects each recognised key into a nullable local, using shared Int, String,
 * Boolean and LocationRequest adapters from the Moshi instance. It builds the request only once
 * the object has been fully read. A null value fails at the key where it appears, and a missing
 * key fails at construction. toJson writes all eight keys in declaration order, and endLocation is
 * delegated to the nested LocationRequest adapter.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EstimateJourneyPriceRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<EstimateJourneyPriceRequest>() {
  /**
   * Positions 0 to 7 here must match the when branches in fromJson. For example, isRoundTrip is at
   * index 6 and is handled by branch 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "distance",
      "vehicleId", "cityId", "serviceId", "endLocation", "isRoundTrip", "stopOverDuration")

  /**
   * This one Int adapter reads and writes duration, distance and stopOverDuration alike.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      setOf(), "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      setOf(), "vehicleId")

  /**
   * This adapter handles endLocation as a nested JSON value, so its own rules for missing or null
   * fields apply inside that value.
   */
  private val locationRequestAdapter: JsonAdapter<LocationRequest> =
      moshi.adapter(LocationRequest::class.java, setOf(), "endLocation")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      setOf(), "isRoundTrip")

  override fun fromJson(reader: JsonReader): EstimateJourneyPriceRequest {
    var duration: Int? = null
    var distance: Int? = null
    var vehicleId: String? = null
    var cityId: String? = null
    var serviceId: String? = null
    var endLocation: LocationRequest? = null
    var isRoundTrip: Boolean? = null
    var stopOverDuration: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key whose value is JSON null throws immediately, naming both the Kotlin and JSON
        // names. It does not silently leave the local unset.
        0 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        1 -> distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
            "distance", reader)
        2 -> vehicleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
            "vehicleId", reader)
        3 -> cityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId",
            "cityId", reader)
        4 -> serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
            "serviceId", reader)
        // A null endLocation is rejected here just like the scalar fields. The object is never
        // built with a null location.
        5 -> endLocation = locationRequestAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("endLocation", "endLocation", reader)
        6 -> isRoundTrip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoundTrip",
            "isRoundTrip", reader)
        // Branch 7 reuses the shared Int adapter. A value that is not a number fails inside that
        // adapter rather than here.
        7 -> stopOverDuration = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("stopOverDuration", "stopOverDuration", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value, including any nested object or array, keeps the reader positioned
          // at the next key. Unknown keys therefore never cause a failure.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the missing-property checks. A malformed or unclosed object therefore
    // fails here first.
    reader.endObject()
    // Each local still null means its key never appeared. The first such property in this order
    // throws, so with both duration and cityId absent, duration is reported. Duplicate keys keep
    // their last value.
    return EstimateJourneyPriceRequest(
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
        cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
        serviceId = serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader),
        endLocation = endLocation ?: throw Util.missingProperty("endLocation", "endLocation",
            reader),
        isRoundTrip = isRoundTrip ?: throw Util.missingProperty("isRoundTrip", "isRoundTrip",
            reader),
        stopOverDuration = stopOverDuration ?: throw Util.missingProperty("stopOverDuration",
            "stopOverDuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EstimateJourneyPriceRequest?) {
    // Null is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    intAdapter.toJson(writer, value.duration)
    writer.name("distance")
    intAdapter.toJson(writer, value.distance)
    writer.name("vehicleId")
    stringAdapter.toJson(writer, value.vehicleId)
    writer.name("cityId")
    stringAdapter.toJson(writer, value.cityId)
    writer.name("serviceId")
    stringAdapter.toJson(writer, value.serviceId)
    writer.name("endLocation")
    // The location is written through the LocationRequest adapter, nesting whatever shape that
    // adapter produces under endLocation.
    locationRequestAdapter.toJson(writer, value.endLocation)
    writer.name("isRoundTrip")
    booleanAdapter.toJson(writer, value.isRoundTrip)
    writer.name("stopOverDuration")
    // All eight keys are always written, in the same names fromJson accepts, so output parses back
    // into an equal request.
    intAdapter.toJson(writer, value.stopOverDuration)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("EstimateJourneyPriceRequest").append(')') }
}
