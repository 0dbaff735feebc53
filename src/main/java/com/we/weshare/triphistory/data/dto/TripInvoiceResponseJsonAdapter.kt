/*
 * Converts TripInvoiceResponse to and from JSON for Moshi without reflection. fromJson matches
 * each name in the object against a fixed option table by index and stores the decoded value in a
 * local nullable slot. Only after the object closes does it build the response, and it throws if
 * any slot is still empty. toJson writes the four fields back in a fixed order. One Double adapter
 * serves the three amounts, and a String adapter serves currency.
 */
package com.we.weshare.triphistory.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripInvoiceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TripInvoiceResponse>() {
    /**
     * Positions 0 to 3 here are the branch numbers in fromJson's when, so reordering these names
     * means reordering those branches.
     */
    private val options =
        JsonReader.Options.of("amountWithTax", "amountWithoutTax", "currency", "basicFee")

    /**
     * Shared by amountWithTax, amountWithoutTax and basicFee.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "amountWithTax")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): TripInvoiceResponse {
        var amountWithTax: Double? = null
        var amountWithoutTax: Double? = null
        var currency: String? = null
        var basicFee: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null under a known name throws unexpectedNull at once. A repeated name
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> amountWithTax = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "amountWithTax",
                        "amountWithTax",
                        reader
                    )
                1 -> amountWithoutTax = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "amountWithoutTax",
                        "amountWithoutTax",
                        reader
                    )
                2 -> currency =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency",
                        "currency",
                        reader
                    )
                3 -> basicFee =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "basicFee",
                        "basicFee",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared is caught only here; for example, an object without basicFee
        // leaves that slot null and throws missingProperty for basicFee.
        return TripInvoiceResponse(
            amountWithTax = amountWithTax
                ?: throw Util.missingProperty("amountWithTax", "amountWithTax", reader),
            amountWithoutTax = amountWithoutTax
                ?: throw Util.missingProperty("amountWithoutTax", "amountWithoutTax", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            basicFee = basicFee ?: throw Util.missingProperty("basicFee", "basicFee", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TripInvoiceResponse?) {
        writer.run {
            // Checked before beginObject, so a null value throws without writing anything.
            value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("amountWithTax")
            doubleAdapter.toJson(writer, value.amountWithTax)
            name("amountWithoutTax")
            doubleAdapter.toJson(writer, value.amountWithoutTax)
            name("currency")
            stringAdapter.toJson(writer, value.currency)
            name("basicFee")
            doubleAdapter.toJson(writer, value.basicFee)
            endObject()
        }
    }

    /**
     * Names the adapter's target type in logs and error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"TripInvoiceResponse"})"
}
