/*
 * Converts a BoundingBoxRequest to and from a JSON object with two corner fields, northEast and
 * southWest. Both corners use one shared LocationRequest adapter obtained from Moshi. Reading
 * accepts the keys in any order and skips unknown keys, but fails if either corner is missing or
 * null. Writing emits both keys in the fixed order northEast, then southWest.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class BoundingBoxRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BoundingBoxRequest>() {
    /**
     * Each name's position here is the number selectName returns, so it must stay in step with the
     * branch numbers in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("northEast", "southWest")
    private val locationRequestAdapter: JsonAdapter<LocationRequest> = moshi.adapter(
        LocationRequest::class.java, emptySet(), "northEast"
    )

    override fun fromJson(reader: JsonReader): BoundingBoxRequest {
        reader.beginObject()
        var northEast: LocationRequest? = null
        var southWest: LocationRequest? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> northEast = locationRequestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("northEast", "northEast", reader)

                1 -> southWest = locationRequestAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("southWest", "southWest", reader)

                -1 -> {
                    // On -1, selectName has not consumed the key, so both the name and its value
                    // are skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (northEast == null) {
            throw Util.missingProperty("northEast", "northEast", reader)
        }
        if (southWest == null) {
            throw Util.missingProperty("southWest", "southWest", reader)
        }
        return BoundingBoxRequest(northEast, southWest)
    }

    override fun toJson(writer: JsonWriter, value_: BoundingBoxRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("northEast")
        locationRequestAdapter.toJson(writer, value_.northEast)
        writer.name("southWest")
        locationRequestAdapter.toJson(writer, value_.southWest)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BoundingBoxRequest)"
    }
}
