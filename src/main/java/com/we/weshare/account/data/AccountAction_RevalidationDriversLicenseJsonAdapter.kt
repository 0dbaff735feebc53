/*
 * Converts AccountAction.RevalidationDriversLicense to and from a JSON object with a single
 * required key, status, using the ActionStatus adapter obtained from Moshi. Reading skips unknown
 * keys and fails if status is null or absent. Writing emits only status, so accountActionType
 * never appears in the output.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountAction_RevalidationDriversLicenseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountAction.RevalidationDriversLicense>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")
    private val actionStatusAdapter: JsonAdapter<ActionStatus> = moshi.adapter(
        ActionStatus::class.java, emptySet(), "status"
    )

    override fun fromJson(reader: JsonReader): AccountAction.RevalidationDriversLicense? {
        reader.beginObject()
        var status: ActionStatus? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, naming the key. If the key appears twice, the
                // last value wins.
                0 -> status = actionStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Status is checked only after the whole object has been read, so an object without the
        // key fails here rather than inside the loop.
        return AccountAction.RevalidationDriversLicense(
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountAction.RevalidationDriversLicense?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Only status is written. The type is implied by the subclass this adapter serves.
        writer.name("status")
        actionStatusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("AccountAction.RevalidationDriversLicense")
        append(')')
    }
}
