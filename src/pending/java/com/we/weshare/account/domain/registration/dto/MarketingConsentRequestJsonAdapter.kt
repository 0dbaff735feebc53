/*
 * Reads and writes MarketingConsentRequest as a JSON object whose single key marketingConsent
 * holds a boolean, using a primitive boolean adapter from the Moshi instance. Reading keeps the
 * value in a nullable local, so an absent key and a JSON null each raise a distinct error naming
 * the property and the reader path. Writing always emits the key.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingConsentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingConsentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "marketingConsent",
    )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "marketingConsent")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MarketingConsentRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): MarketingConsentRequest {
        // Stays null until the key is read, and a repeated key overwrites the earlier value.
        var marketingConsent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> marketingConsent = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marketingConsent", "marketingConsent", reader)
            }
        }
        reader.endObject()
        // A missing key fails here, after the whole object is consumed, rather than defaulting to
        // false.
        return MarketingConsentRequest(marketingConsent ?:
                throw Util.missingProperty("marketingConsent", "marketingConsent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MarketingConsentRequest?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("marketingConsent")
        booleanAdapter.toJson(writer, value_.marketingConsent)
        writer.endObject()
    }
}
