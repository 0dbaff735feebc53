/*
 * Converts a JSON object with numeric "lat" and "lon" keys into a LocationRequest and back.
 * fromJson matches each key against options and stores the value in a nullable local. It builds
 * the object only after endObject, so both keys are required but may come in any order. toJson
 * writes the same two keys, in fixed order, through the one shared Double adapter.
 */
package com.we.weshare.http.rental.dto

/**
 * Moshi adapter that reads and writes [LocationRequest] as a JSON object.
 */
class LocationRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<LocationRequest>() {

    /**
     * The position in this list is the index selectName returns: "lat" is 0, "lon" is 1, and any
     * other name gives -1, so reordering it means swapping the when branches.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("lat", "lon")

    private val doubleAdapter: com.squareup.moshi.JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "lat")

    override fun toString(): String = "GeneratedJsonAdapter(LocationRequest)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LocationRequest {
        reader.beginObject()
        var lat: Double? = null
        var lon: Double? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"lat":1,"lat":2,"lon":0} yields lat
            // 2.
            when (reader.selectName(options)) {
                0 -> {
                    lat = doubleAdapter.fromJson(reader)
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
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value. The value may be of any JSON type, including a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationRequest(
            lat = lat ?: throw com.squareup.moshi.internal.Util.missingProperty("lat", "lat", reader),
            lon = lon ?: throw com.squareup.moshi.internal.Util.missingProperty("lon", "lon", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: LocationRequest?) {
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
