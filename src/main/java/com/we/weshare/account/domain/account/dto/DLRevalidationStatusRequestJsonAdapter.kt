/*
 * Converts DLRevalidationStatusRequest to and from a JSON object whose single key,
 * revalidationState, carries its state string. Both directions use the one String adapter taken
 * from the supplied Moshi. Parsing keeps the last value seen for that key and rejects a null or
 * absent value. Writing always emits exactly that one key.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DLRevalidationStatusRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DLRevalidationStatusRequest>() {

    /**
     * selectName returns 0 for revalidationState and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("revalidationState")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "state"
        )

    override fun fromJson(reader: JsonReader): DLRevalidationStatusRequest {
        reader.beginObject()
        var state: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull(
                            "state",
                            "revalidationState",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown keys are consumed along with their values so the loop stays aligned,
                    // for example {"revalidationState":"X","extra":{}} still yields state X.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DLRevalidationStatusRequest(
            state = state ?: throw Util.missingProperty(
                "state", "revalidationState", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DLRevalidationStatusRequest?) {
        // A null value throws IllegalArgumentException here instead of writing JSON null.
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("revalidationState")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DLRevalidationStatusRequest)"
}
