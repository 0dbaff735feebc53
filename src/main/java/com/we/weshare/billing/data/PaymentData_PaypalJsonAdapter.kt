/*
 * Converts PaymentData.Paypal to and from a JSON object whose only key, "email", is a required
 * string handled by Moshi's String adapter.
 */
package com.we.weshare.billing.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION")
class PaymentData_PaypalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentData.Paypal>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(PaymentData.Paypal)"

    override fun fromJson(reader: JsonReader): PaymentData.Paypal {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; unknown keys are skipped, and a repeated email keeps
                // the last value.
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached after the object closes; an object without an email key throws here instead of
        // building a Paypal.
        return PaymentData.Paypal(
            email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    /**
     * A null value is rejected before beginObject, so nothing is written for it.
     */
    override fun toJson(writer: JsonWriter, value: PaymentData.Paypal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
