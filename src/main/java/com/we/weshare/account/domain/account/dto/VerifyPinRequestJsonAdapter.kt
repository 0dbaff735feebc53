/*
 * Converts VerifyPinRequest to and from a JSON object with the single required string key pin,
 * which maps to the property type. Because that property has no default, fromJson needs no mask or
 * reflective constructor and calls the primary constructor directly.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyPinRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VerifyPinRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("pin")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): VerifyPinRequest {
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for pin throws unexpectedNull immediately; unknown keys are skipped,
                // and a repeated pin keeps the last value.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "pin", reader)
            }
        }
        reader.endObject()
        // Reaching here without a pin key throws missingProperty, so an empty object {} fails.
        return VerifyPinRequest(
            type = type ?: throw Util.missingProperty("type", "pin", reader)
        )
    }

    /**
     * A null value throws rather than being written as JSON null; otherwise the PIN string is
     * written under pin by the String adapter.
     */
    override fun toJson(writer: JsonWriter, value: VerifyPinRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pin")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyPinRequest)"
}
