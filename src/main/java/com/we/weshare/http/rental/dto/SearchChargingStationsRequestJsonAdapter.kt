/*
 * Reads and writes SearchChargingStationsRequest as a JSON object holding a single boundingBox,
 * passing the nested value to the BoundingBoxRequest adapter obtained from Moshi. fromJson skips
 * unknown keys and fails if boundingBox is null or missing; toJson rejects a null request.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.Objects

class SearchChargingStationsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchChargingStationsRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("boundingBox")

    private val boundingBoxRequestAdapter: JsonAdapter<BoundingBoxRequest> =
        moshi.adapter(BoundingBoxRequest::class.java, emptySet(), "boundingBox")

    override fun toString(): String = "GeneratedJsonAdapter(SearchChargingStationsRequest)"

    override fun fromJson(reader: JsonReader): SearchChargingStationsRequest {
        var boundingBox: BoundingBoxRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    boundingBox = boundingBoxRequestAdapter.fromJson(reader)
                    // An explicit null is rejected here while the object is still being read; a
                    // missing key is caught only after endObject.
                    if (boundingBox == null) {
                        throw Util.unexpectedNull("boundingBox", "boundingBox",
                                reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when no boundingBox key appeared, for example for an empty object {}, since the
        // property has no default.
        return SearchChargingStationsRequest(
                boundingBox = boundingBox ?: throw Util.missingProperty("boundingBox", "boundingBox",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchChargingStationsRequest?) {
        val value_ = Objects.requireNonNull<SearchChargingStationsRequest>(value,
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("boundingBox")
        // The delegate adapter writes the whole nested object between this object's begin and end.
        boundingBoxRequestAdapter.toJson(writer, value_.boundingBox)
        writer.endObject()
    }
}
