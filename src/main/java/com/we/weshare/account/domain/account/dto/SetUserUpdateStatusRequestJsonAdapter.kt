/*
 * Reads and writes SetUserUpdateStatusRequest as a two-key JSON object. The Kotlin property domain
 * is renamed to the key domainKey in both directions. Both fields go through one String adapter,
 * and both are required and non-null.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetUserUpdateStatusRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetUserUpdateStatusRequest>() {
    /**
     * Index 0 is domainKey and index 1 is status. The when in fromJson relies on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("domainKey", "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "domain")

    override fun fromJson(reader: JsonReader): SetUserUpdateStatusRequest {
        var domain: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both the property (domain) and the JSON key (domainKey), so a
                // failure can be traced from either side. An explicit null throws here, while an
                // absent key throws only after the loop ends.
                0 -> domain = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("domain", "domainKey", reader)

                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                -1 -> { reader.skipName(); reader.skipValue() }
                else -> {}
            }
        }
        reader.endObject()
        return SetUserUpdateStatusRequest(
            domain = domain ?: throw Util.missingProperty("domain", "domainKey", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetUserUpdateStatusRequest?) {
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The keys are always written as domainKey then status, whatever the field values are.
        writer.name("domainKey")
        stringAdapter.toJson(writer, v.domain)
        writer.name("status")
        stringAdapter.toJson(writer, v.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SetUserUpdateStatusRequest)"
}
