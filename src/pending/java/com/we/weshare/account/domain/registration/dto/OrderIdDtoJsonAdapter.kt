/*
 * Maps OrderIdDto to a JSON object with the key OrderID, whose capitalization differs from the
 * Kotlin property orderID. fromJson accepts only a non-null string under that exact key and skips
 * every other name along with its value. toJson writes the one key back.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderIdDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderIdDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "OrderID",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderID")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("OrderIdDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): OrderIdDto {
        var orderID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Errors report both the property name and the JSON name, so a message shows
                // orderID and OrderID.
                0 -> orderID = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderID", "OrderID", reader)
            }
        }
        reader.endObject()
        return OrderIdDto(orderID ?: throw Util.missingProperty("orderID", "OrderID", reader))
    }

    override fun toJson(writer: JsonWriter, value_: OrderIdDto?) {
        // A null DTO is rejected here, so callers that need nullable output wrap the adapter with
        // nullSafe().
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("OrderID")
        stringAdapter.toJson(writer, value_.orderID)
        writer.endObject()
    }
}
