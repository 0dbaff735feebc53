/*
 * Converts between JSON and LatLongResponse with Moshi, using one Double delegate for both
 * coordinates. fromJson collects each value into a nullable local and builds the object only after
 * the closing brace. It throws when a key is missing or null.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LatLongResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LatLongResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "latitude",
            "longitude",
        )

    /**
     * One delegate reads and writes both latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType!!,
            emptySet(),
            "lat",
        )

    /**
     * The locals start as null to mean the key has not been seen yet. Unknown keys are skipped. A
     * null for either key throws through unexpectedNull, and a key still absent at the end throws
     * through missingProperty. Each error names both the Kotlin property and the JSON key, for
     * example lng and longitude.
     */
    override fun fromJson(reader: JsonReader): LatLongResponse {
        var lat: Double? = null
        var lng: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    lat =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lat",
                                "latitude",
                                reader,
                            )

                1 ->
                    lng =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lng",
                                "longitude",
                                reader,
                            )
            }
        }
        reader.endObject()
        // Building after endObject means a missing key is reported only once the whole object has
        // been consumed, whichever key came first.
        return LatLongResponse(
            lat = lat ?: throw Util.missingProperty("lat", "latitude", reader),
            lng = lng ?: throw Util.missingProperty("lng", "longitude", reader),
        )
    }

    /**
     * Always writes both keys, latitude first; a null root value is rejected unless the adapter is
     * wrapped with nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value: LatLongResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(
            writer,
            value.lat,
        )
        writer.name("longitude")
        doubleAdapter.toJson(
            writer,
            value.lng,
        )
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(")
            append("LatLongResponse")
            append(')')
        }
}
