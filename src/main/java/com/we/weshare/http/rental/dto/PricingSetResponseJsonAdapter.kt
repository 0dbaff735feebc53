/*
 * Reads and writes PricingSetResponse as a JSON object with the keys pricingId and pricingModels.
 * fromJson collects both values in the name loop, skipping unknown keys, then requires both before
 * building the object. toJson writes them in that order and passes the model to the Moshi adapter
 * for PricingModelResponse.
 */
package com.we.weshare.http.rental.dto

import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricingSetResponseJsonAdapter(moshi: Moshi): JsonAdapter<PricingSetResponse>() {

    private val options = JsonReader.Options.of("pricingId", "pricingModels")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pricingId")

    /**
     * Registered under the property name pricingModel while the JSON key is pricingModels; the
     * error messages below name both.
     */
    private val pricingModelResponseAdapter: JsonAdapter<PricingModelResponse> = moshi.adapter(PricingModelResponse::class.java, emptySet(), "pricingModel")


    override fun fromJson(reader: JsonReader): PricingSetResponse? {
        reader.beginObject()
        var pricingId: String? = null
        var pricingModel: PricingModelResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> pricingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pricingId", "pricingId", reader)
                // An explicit null for pricingModels fails here, while a missing key fails after
                // the loop with missingProperty.
                1 -> pricingModel = pricingModelResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pricingModel", "pricingModels", reader)
            }
        }
        reader.endObject()
        // For {"pricingId":"a"} the loop ends with pricingModel still null, so construction throws
        // for pricingModel/pricingModels.
        return PricingSetResponse( pricingId
            ?: throw Util.missingProperty("pricingId", "pricingId", reader),
            pricingModel
                ?: throw Util.missingProperty("pricingModel", "pricingModels", reader),
        )
    }

    override fun toJson(writer: JsonWriter,value_: PricingSetResponse?) {
        // Rejects a null value up front so no partial object is written.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        val value_ = value_!!
        writer.beginObject()
        writer.name("pricingId")
        stringAdapter.toJson(writer, value_.pricingId)
        writer.name("pricingModels")
        pricingModelResponseAdapter.toJson(writer, value_.pricingModel)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PricingSetResponse)"
    }
}
