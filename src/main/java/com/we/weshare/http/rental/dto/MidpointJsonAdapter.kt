/*
 * Turns a JSON object with numeric "lat" and "lon" keys into a Midpoint and writes it back in that
 * key order. Both keys are matched through options into nullable locals, and unknown keys are
 * skipped. The Midpoint is constructed only once the closing brace is read, so a missing
 * coordinate fails at that point.
 */
package com.we.weshare.http.rental.dto

/**
 * Moshi adapter that reads and writes [Midpoint] as a JSON object.
 */
class MidpointJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<Midpoint>() {

    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("lat", "lon")

    /**
     * One Double adapter serves both lat and lon, although it is requested with the name "lat".
     */
    private val doubleAdapter: com.squareup.moshi.JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "lat")

    override fun toString(): String = "GeneratedJsonAdapter(Midpoint)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Midpoint {
        reader.beginObject()
        var lat: Double? = null
        var lon: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
                    // A JSON null for a coordinate is an error rather than a default, because
                    // Midpoint's fields are non-null Double.
                    if (lat == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("lat", "lat", reader)
                    }
                }
                1 -> {
                    lon = doubleAdapter.fromJson(reader)
                    if (lon == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("lon", "lon", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"lon":2.5} reaches here with lat still null, so missingProperty throws for
        // lat.
        return Midpoint(
            lat = lat ?: throw com.squareup.moshi.internal.Util.missingProperty("lat", "lat", reader),
            lon = lon ?: throw com.squareup.moshi.internal.Util.missingProperty("lon", "lon", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Midpoint?) {
        // Null is rejected rather than written as JSON null. A caller that needs nullable output
        // wraps this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value.lon)
        writer.endObject()
    }
}
