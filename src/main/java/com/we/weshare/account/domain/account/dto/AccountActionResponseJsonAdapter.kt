/*
 * Converts AccountActionResponse to and from a JSON object with "name" and "status" keys, handing
 * each value to a Moshi adapter for its type. fromJson collects the values in a single pass over
 * the keys and skips unknown keys. It builds the object only after the closing brace, once both
 * values have been checked. toJson writes both keys in a fixed order.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountActionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountActionResponse>() {

    /**
     * selectName returns 0 for name, 1 for status and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val actionStatusResponseAdapter: JsonAdapter<ActionStatusResponse> =
        moshi.adapter(ActionStatusResponse::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): AccountActionResponse {
        var nameResult: String? = null
        var statusResult: ActionStatusResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A name that is present but null throws unexpectedNull right away, and a repeated
                // key keeps its last value.
                0 ->
                    nameResult =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                1 ->
                    statusResult =
                        actionStatusResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Neither field has a default, so a missing key throws missingProperty; for example,
        // {"name":"x"} fails because status is absent.
        return AccountActionResponse(
            name = nameResult ?: throw Util.missingProperty("name", "name", reader),
            status = statusResult ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountActionResponse?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        actionStatusResponseAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountActionResponse)"
}
