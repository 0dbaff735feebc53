/*
 * Reads and writes PromotionResponse as a JSON object. fromJson reads amount and currency through
 * nullable adapters, so they may be missing or null. The type value goes through the
 * PromotionTypeResponse adapter and must be present and non-null. toJson writes all three names in
 * a fixed order.
 */
package com.we.weshare.http.rental.dto

import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionResponseJsonAdapter(moshi: Moshi): JsonAdapter<PromotionResponse>() {

    /**
     * The index order here matches the when branches: 0 is amount, 1 is currency, 2 is type.
     */
    private val options = JsonReader.Options.of("amount", "currency", "type")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * Resolved from the Moshi instance, so how a type string maps to a constant depends on the
     * adapter registered there for PromotionTypeResponse.
     */
    private val promotionTypeResponseAdapter: JsonAdapter<PromotionTypeResponse> = moshi.adapter(PromotionTypeResponse::class.java, emptySet(), "type")


    override fun fromJson(reader: JsonReader): PromotionResponse? {
        reader.beginObject()
        var amount: Double? = null
        var currency: String? = null
        var type: PromotionTypeResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> amount = nullableDoubleAdapter.fromJson(reader)
                1 -> currency = nullableStringAdapter.fromJson(reader)
                2 -> type = promotionTypeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader)
            }
        }
        reader.endObject()
        // For example, an object with only amount 5.0 and a type yields currency null, while
        // {"amount":5.0} with no type throws missingProperty for type.
        return PromotionResponse(amount,
        currency,
            type
                ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter,value_: PromotionResponse?) {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        val value_ = value_!!
        writer.beginObject()
        writer.name("amount")
        // A null amount or currency is handed to the writer as a JSON null under its name.
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("type")
        promotionTypeResponseAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PromotionResponse)"
    }
}
