/*
 * Converts Profile to and from a JSON object with the keys id and status. fromJson collects the
 * keys in any order into nullable locals, ignores unknown keys, and throws if either key is null
 * or absent. toJson writes id, then status. The status value goes through the enum adapter Moshi
 * supplies for ProfileStatus.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<Profile>() {

    /**
     * This order fixes the selectName results: id is 0 and status is 1.
     */
    private val options = JsonReader.Options.of("id", "status")

    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val profileStatusAdapter = moshi.adapter<ProfileStatus>(ProfileStatus::class.java,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): Profile {
        reader.beginObject()

        var id: String? = null
        var status: ProfileStatus? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = profileStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                    "status",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before status, so if both are absent only id is named in the exception.
        return Profile(id ?: throw Util.missingProperty("id", "id", reader), status ?: throw Util.missingProperty(
            "status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value: Profile?) {
        // Null is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        profileStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Profile)"
    }
}
