/*
 * Converts PinResetToken to and from a JSON object whose only recognised key is token, using the
 * String adapter from the supplied Moshi. Reading builds the token only after the whole object has
 * been consumed. Writing emits just that key.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinResetTokenJsonAdapter(moshi: Moshi) : JsonAdapter<PinResetToken>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "token"
        )

    override fun fromJson(reader: JsonReader): PinResetToken {
        reader.beginObject()
        // Stays null until a token key is read, which lets the end of parsing detect a missing
        // key.
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }

                -1 -> {
                    // Unrecognised keys are skipped with their values, so {"token":"a","ttl":5}
                    // yields token a.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PinResetToken(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PinResetToken?) {
        // A null value is rejected instead of being written as JSON null.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PinResetToken)"
}
