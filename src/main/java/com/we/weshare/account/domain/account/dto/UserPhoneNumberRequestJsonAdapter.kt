/*
 * Reads and writes UserPhoneNumberRequest as a JSON object with one key. fromJson skips any key
 * other than phone. It fails with unexpectedNull if phone holds null and with missingProperty if
 * phone never appears. toJson writes only that key.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

/**
 * A Moshi adapter for [UserPhoneNumberRequest] models.
 */
@Suppress("DEPRECATION")
class UserPhoneNumberRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserPhoneNumberRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("phone")
    /**
     * phoneNumber is the property name used in error messages, while the JSON key comes from
     * options.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "phoneNumber")

    override fun fromJson(reader: JsonReader): UserPhoneNumberRequest? {
        var result: UserPhoneNumberRequest? = null
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If phone appears twice, the later value replaces the earlier one.
                    phoneNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phoneNumber", "phone", reader)
                }
            }
        }
        reader.endObject()
        result = UserPhoneNumberRequest(phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone", reader))
        return result
    }

    override fun toJson(writer: JsonWriter, value: UserPhoneNumberRequest?) {
        // A null value throws here rather than being written as JSON null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value!!.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${UserPhoneNumberRequest::class.simpleName})"
    }
}
