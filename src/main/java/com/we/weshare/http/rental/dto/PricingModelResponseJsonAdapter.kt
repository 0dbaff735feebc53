/*
 * Maps PricingModelResponse to and from a JSON object holding two nested PricingResponse objects,
 * standard and wesharePlus, which share one delegate adapter. Reading collects both into locals,
 * skipping unknown keys, and builds the model only after the object closes; writing emits both
 * keys in that order.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricingModelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingModelResponse>() {
    /**
     * Index 0 selects standard and index 1 selects wesharePlus in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("standard", "wesharePlus")

    private val pricingResponseAdapter: JsonAdapter<PricingResponse> = moshi.adapter(PricingResponse::class.java, emptySet(), "standard")

    override fun toString(): String = "GeneratedJsonAdapter(PricingModelResponse)"

    override fun fromJson(reader: JsonReader): PricingModelResponse {
        var standard: PricingResponse? = null
        var wesharePlus: PricingResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A nested object given as JSON null fails at once; a missing one fails when the
                // model is built.
                0 -> standard = pricingResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("standard", "standard", reader)
                1 -> wesharePlus = pricingResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wesharePlus", "wesharePlus", reader)
            }
        }
        reader.endObject()
        // Both keys must have appeared, in any order, before the model is constructed.
        return PricingModelResponse(
            standard = standard ?: throw Util.missingProperty("standard", "standard", reader),
            wesharePlus = wesharePlus ?: throw Util.missingProperty("wesharePlus", "wesharePlus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PricingModelResponse?) {
        // A null value is rejected; wrap the adapter with nullSafe to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("standard")
        pricingResponseAdapter.toJson(writer, value_.standard)
        writer.name("wesharePlus")
        pricingResponseAdapter.toJson(writer, value_.wesharePlus)
        writer.endObject()
    }
}
