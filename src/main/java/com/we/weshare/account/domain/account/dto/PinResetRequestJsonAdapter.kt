/*
 * Converts PinResetRequest to and from a JSON object with one string key, type. Parsing walks all
 * keys, skips unknown ones, and requires type to appear with a non-null value. Writing emits only
 * that key.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinResetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PinResetRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "type"
        )

    override fun fromJson(reader: JsonReader): PinResetRequest {
        reader.beginObject()
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        // When the type key appears more than once the last value wins, but a null
                        // in any of them throws at once.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                -1 -> {
                    // skipName and skipValue must both run so the reader moves past the unmatched
                    // entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PinResetRequest(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PinResetRequest?) {
        // Throws IllegalArgumentException for a null request; wrap the adapter with nullSafe to
        // allow null.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PinResetRequest)"
}
