/*
 * Converts MarketingConsentRequest to and from a one-key JSON object, marketingConsent, using the
 * Boolean adapter from the supplied Moshi. Parsing scans every key, keeps the last
 * marketingConsent value, skips the rest, and builds the request only once the object is closed.
 * Writing emits the single key.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MarketingConsentRequestJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingConsentRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("marketingConsent")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "marketingConsent"
        )

    override fun fromJson(reader: JsonReader): MarketingConsentRequest {
        reader.beginObject()
        // The nullable holder separates an absent key from a parsed false; null here means only
        // that the key never appeared.
        var marketingConsent: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    marketingConsent = booleanAdapter.fromJson(reader)
                    if (marketingConsent == null) {
                        // A JSON null for the flag is rejected right away, because the property is
                        // a non-null Boolean.
                        throw Util.unexpectedNull(
                            "marketingConsent",
                            "marketingConsent",
                            reader
                        )
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {} the loop ends with marketingConsent still null, so missingProperty
        // throws.
        return MarketingConsentRequest(
            marketingConsent = marketingConsent ?: throw Util.missingProperty(
                "marketingConsent", "marketingConsent", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: MarketingConsentRequest?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("marketingConsent")
        booleanAdapter.toJson(writer, value.marketingConsent)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MarketingConsentRequest)"
}
