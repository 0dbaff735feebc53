/*
 * Converts ProfileStatusResponse to and from a JSON object with the keys id and status. The string
 * and enum values are handled by adapters fetched from the Moshi instance at construction.
 * fromJson collects both into nullable locals before building the response, so key order in the
 * input does not matter. Both fields are required and non-null, and toJson writes them in the
 * order id, status.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "status",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    /**
     * Resolves the enum adapter for ProfileStatusTypeResponse. With Moshi's standard enum
     * handling, a status string other than the four constant names makes reading fail.
     */
    private val profileStatusTypeResponseAdapter:
            JsonAdapter<ProfileStatusTypeResponse> =
        moshi.adapter(ProfileStatusTypeResponse::class.java, emptySet(), "status")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProfileStatusResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileStatusResponse {
        var id: String? = null
        var status: ProfileStatusTypeResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> status = profileStatusTypeResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // A missing id is checked before a missing status, so an object lacking both reports id.
        return ProfileStatusResponse(id ?: throw Util.missingProperty("id", "id", reader), status ?:
                throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ProfileStatusResponse?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        profileStatusTypeResponseAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
