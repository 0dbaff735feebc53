/*
 * Reads and writes SendMagicLinkRequest as a JSON object with two required string keys. Parsing
 * walks the object once and matches each key against a prebuilt name table. Each value goes
 * through one shared String adapter taken from Moshi. Writing emits both keys in a fixed order.
 * Both fields are non-null, so a JSON null or a missing key makes parsing fail instead of
 * producing a partial request.
 */
package com.we.weshare.account.domain.weshareid.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION")
class SendMagicLinkRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendMagicLinkRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email",
        "lang")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(SendMagicLinkRequest)"

    override fun fromJson(reader: JsonReader): SendMagicLinkRequest {
        var email: String? = null
        var lang: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for email, 1 for lang) or -1 for an
            // unknown key, whose name and value are then skipped; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                    "email", reader)
                1 -> lang = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang",
                    "lang", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendMagicLinkRequest(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            lang = lang ?: throw Util.missingProperty("lang", "lang", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendMagicLinkRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.endObject()
    }
}
