/*
 * Converts AccountActionResponse to and from a JSON object with two keys. fromJson walks the
 * object once, matches each key against a prebuilt options table and hands the value to a String
 * or ActionStatusResponse adapter obtained from the same Moshi instance. Unknown keys are skipped.
 * Both fields are required, so a null value or a missing key throws instead of building a partial
 * object. toJson writes both keys, in a fixed order.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AccountActionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountActionResponse>() {
    /**
     * The order here fixes the indices selectName returns: 0 for name and 1 for status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name"
    )
    private val actionStatusResponseAdapter:
            JsonAdapter<ActionStatusResponse> = moshi.adapter(ActionStatusResponse::class.java,
        emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(AccountActionResponse)"

    override fun fromJson(reader: JsonReader): AccountActionResponse {
        var name: String? = null
        var status: ActionStatusResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)

                1 -> status = this.actionStatusResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                    "status", "status", reader)

                -1 -> {
                    // -1 means a name that is not in options. Both the name and its value must be
                    // skipped to keep the reader positioned at the next key.
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccountActionResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountActionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("status")
        this.actionStatusResponseAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
