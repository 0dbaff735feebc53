/*
 * Converts ProfileStatusResponse to and from a JSON object with the keys id and status. Each key
 * has its own adapter from the supplied Moshi: a String adapter for id and a
 * ProfileStatusTypeResponse adapter for status. Parsing accepts the keys in any order, skips
 * unknown ones, and builds the response only after both are found. Writing emits id first, then
 * status.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    private val profileStatusTypeResponseAdapter: JsonAdapter<ProfileStatusTypeResponse> =
        moshi.adapter(
            ProfileStatusTypeResponse::class.java, emptySet(),
            "status"
        )

    override fun fromJson(reader: JsonReader): ProfileStatusResponse {
        reader.beginObject()
        var id: kotlin.String? = null
        var status: ProfileStatusTypeResponse? = null
        while (reader.hasNext()) {
            // selectName maps id to 0, status to 1 and anything else to -1, following the order
            // given to Options.of.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    status = this.profileStatusTypeResponseAdapter.fromJson(reader)
                    // Nulls are rejected for each key as soon as it is read, before the other key
                    // is even reached.
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before status, so when both are missing the error names id.
        return ProfileStatusResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProfileStatusResponse?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("status")
        this.profileStatusTypeResponseAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileStatusResponse)"
}
