/*
 * Reads and writes AmountWithCurrencyResponse as a JSON object with the keys amount and currency.
 * fromJson collects each known key into a nullable local and skips unknown keys. It builds the
 * object only after the closing brace, so keys may arrive in any order. toJson always writes
 * amount first, then currency.
 */
package com.we.weshare.http.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util as JsonUtils
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AmountWithCurrencyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AmountWithCurrencyResponse>() {
    /**
     * The order of these keys matters: selectName returns 0 for amount and 1 for currency, which
     * matches the branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "amount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")
    override fun fromJson(reader: JsonReader): AmountWithCurrencyResponse? {
        var amount: Double? = null
        var currency: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for amount ends parsing with an exception. If the same key
                    // appears twice, the later value overwrites the earlier one.
                    amount = doubleAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("amount", "amount", reader)
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("currency", "currency", reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole values, nested ones
                    // included, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared throws missingProperty; for example, {"amount":5.0} fails
        // because currency is missing.
        return AmountWithCurrencyResponse(amount = amount ?: throw JsonUtils.missingProperty("amount", "amount", reader), currency = currency ?: throw JsonUtils.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AmountWithCurrencyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        doubleAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("AmountWithCurrencyResponse").append(')')
    }
}
