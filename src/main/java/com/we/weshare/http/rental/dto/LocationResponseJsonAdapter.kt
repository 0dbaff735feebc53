/*
 * Reads a JSON object with numeric "lat" and "lon" keys into a LocationResponse, whose Kotlin
 * property for "lon" is lng, and writes it back under the same keys. Each matched key fills a
 * nullable local. The object is built after endObject, so a missing key fails there, while unknown
 * keys are skipped without error.
 */
package com.we.weshare.http.rental.dto

/**
 * Moshi adapter that reads and writes [LocationResponse] as a JSON object.
 */
class LocationResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<LocationResponse>() {

    /**
     * The position in this list is the index selectName returns: "lat" is 0, "lon" is 1, and an
     * unknown name gives -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("lat", "lon")

    private val doubleAdapter: com.squareup.moshi.JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "lat")

    override fun toString(): String = "GeneratedJsonAdapter(LocationResponse)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LocationResponse {
        reader.beginObject()
        var lat: Double? = null
        var lng: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("lat", "lat", reader)
                    }
                }
                1 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) {
                        // Errors pass both names, the property lng and the JSON key lon, so a
                        // message identifies either side of the mapping.
                        throw com.squareup.moshi.internal.Util.unexpectedNull("lng", "lon", reader)
                    }
                }
                -1 -> {
                    // The unmatched name must be consumed before skipValue can drop its value,
                    // whatever its type.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationResponse(
            lat = lat ?: throw com.squareup.moshi.internal.Util.missingProperty("lat", "lat", reader),
            lng = lng ?: throw com.squareup.moshi.internal.Util.missingProperty("lng", "lon", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: LocationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        // Written as "lon", not "lng", so fromJson can read back what toJson emits.
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lng)
        writer.endObject()
    }
}
