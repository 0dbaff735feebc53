/*
 * Reads and writes Pricing as a JSON object with the single required key totalPrice, using a
 * double adapter obtained once from Moshi.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Pricing>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totalPrice")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "totalPrice")

    override fun toString(): String = "GeneratedJsonAdapter(Pricing)"

    override fun fromJson(reader: JsonReader): Pricing {
        // Stays null until the key is read, so an absent key can be told apart at the end.
        var totalPrice: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Other keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key repeats, the last value wins; a missing key is reported only after
                // the object closes.
                0 -> totalPrice = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice", "totalPrice", reader)
            }
        }
        reader.endObject()
        return Pricing(
            totalPrice = totalPrice ?: throw Util.missingProperty("totalPrice", "totalPrice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Pricing?) {
        // A null value is rejected; wrap the adapter with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("totalPrice")
        doubleAdapter.toJson(writer, value_.totalPrice)
        writer.endObject()
    }
}
