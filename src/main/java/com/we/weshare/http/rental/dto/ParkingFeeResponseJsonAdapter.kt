/*
 * Reads a JSON object with a string "name", a numeric "fee" and a string "currency" into a
 * ParkingFeeResponse, whose Kotlin property for "fee" is amount. It writes the object back under
 * the same three keys. One String adapter serves both text fields and one Double adapter serves
 * the fee, and options maps each key to the branch that picks the delegate. All three values wait
 * in nullable locals until endObject, so every key is required, order is free and unknown keys are
 * skipped.
 */
package com.we.weshare.http.rental.dto

/**
 * Moshi adapter that reads and writes [ParkingFeeResponse] as a JSON object.
 */
class ParkingFeeResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ParkingFeeResponse>() {

    /**
     * Indices follow this order: "name" is 0, "fee" is 1, "currency" is 2, and anything else is
     * -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("name", "fee", "currency")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "name")

    private val doubleAdapter: com.squareup.moshi.JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(ParkingFeeResponse)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ParkingFeeResponse {
        reader.beginObject()
        var name: String? = null
        var amount: Double? = null
        var currency: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    amount = doubleAdapter.fromJson(reader)
                    if (amount == null) {
                        // Errors pass both the property name amount and the JSON key fee.
                        throw com.squareup.moshi.internal.Util.unexpectedNull("amount", "fee", reader)
                    }
                }
                2 -> {
                    // The same String adapter that reads name also reads currency.
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"name":"A","fee":3} reaches here with currency null, so missingProperty throws
        // for currency.
        return ParkingFeeResponse(
            name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
            amount = amount ?: throw com.squareup.moshi.internal.Util.missingProperty("amount", "fee", reader),
            currency = currency ?: throw com.squareup.moshi.internal.Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: ParkingFeeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        // The key is "fee", matching what fromJson reads, not the property name amount.
        writer.name("fee")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
