/*
 * Wraps a UserAddressDto under the single key address. The nested object is handed to whatever
 * adapter Moshi supplies for UserAddressDto, so that adapter's field checks and region handling
 * apply inside it.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserAddressRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAddressRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address")
    private val userAddressDtoAdapter: JsonAdapter<UserAddressDto> =
        moshi.adapter(UserAddressDto::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): UserAddressRequest {
        var address: UserAddressDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit "address": null throws at once. Other keys are skipped, and a missing
            // address throws after endObject.
            when (reader.selectName(options)) {
                0 -> address = userAddressDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return UserAddressRequest(
            address = address ?: throw Util.missingProperty("address", "address", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserAddressRequest?) {
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The nested adapter writes the inner object right after the name, inside this object's
        // braces.
        writer.name("address"); userAddressDtoAdapter.toJson(writer, v.address)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAddressRequest)"
}
