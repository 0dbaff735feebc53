/*
 * Reads and writes UserUpdateStatus as a JSON object with one "payment" key, and hands the enum
 * value itself to a Moshi adapter for Status. fromJson scans the keys once, keeps the last payment
 * value it sees, skips any other key, and rejects an explicit null. toJson always writes the
 * payment key.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserUpdateStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserUpdateStatus>() {

    /**
     * selectName returns 0 for "payment" and -1 for any other key, which is why the match below
     * checks only those two cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment")

    private val statusAdapter: JsonAdapter<UserUpdateStatus.Status> =
        moshi.adapter(UserUpdateStatus.Status::class.java, emptySet(), "payment")

    override fun fromJson(reader: JsonReader): UserUpdateStatus {
        var statusResult: UserUpdateStatus.Status? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws here and does not fall back to
                // NOT_STARTED, so {"payment":null} fails while {} succeeds.
                0 -> statusResult =
                    statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment", "payment", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing "payment" falls back to the constructor default
        val statusResultNonNull = statusResult ?: UserUpdateStatus.Status.NOT_STARTED
        return UserUpdateStatus(statusResultNonNull)
    }

    override fun toJson(writer: JsonWriter, value_: UserUpdateStatus?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("payment")
        statusAdapter.toJson(writer, value_.payment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserUpdateStatus)"
}
