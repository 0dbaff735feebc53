/*
 * Reads and writes SendMagicLinkRequest as a JSON object with the string keys email and lang,
 * using one String adapter from Moshi for both. fromJson accepts the two keys in any order and
 * skips unknown keys. It builds the request only after endObject and throws if either key held
 * null or never appeared. toJson writes email first, then lang.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import o.JsonUtil

/** GeneratedJsonAdapter for [SendMagicLinkRequest] */
public class SendMagicLinkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendMagicLinkRequest>() {
    /**
     * Index 0 is email and index 1 is lang, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "lang")

    /**
     * Both properties share this adapter, and the name given to Moshi is email's.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "email")

    public override fun fromJson(reader: JsonReader): SendMagicLinkRequest? {
        // These stay null until their key is seen, which is how a missing key is told apart from
        // one that is present.
        var email: String? = null
        var lang: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws at once, before the rest of the object is read.
                    email = stringAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    lang = stringAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("lang", "lang", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported only now, after the whole object was read; if both are
        // missing, email is reported because it is checked first.
        var result = SendMagicLinkRequest(
            email = email ?: throw JsonUtil.missingProperty("email", "email", reader),
            lang = lang ?: throw JsonUtil.missingProperty("lang", "lang", reader)
            )
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: SendMagicLinkRequest?) {
        // A null request throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("lang")
        stringAdapter.toJson(writer, value_.lang)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SendMagicLinkRequest").append(')')
    }
}
