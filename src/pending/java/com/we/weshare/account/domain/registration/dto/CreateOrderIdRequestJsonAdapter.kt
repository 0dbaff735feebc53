/*
 * Moshi adapter that converts between CreateOrderIdRequest and a JSON object with a single
 * order_type field. fromJson walks the object's names, reads the one known key through the Int
 * adapter and skips every other key. It then builds the request, failing if the key was absent or
 * held null. toJson writes the one key back out.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateOrderIdRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateOrderIdRequest>() {
    /**
     * Pre-encoded name list: selectName returns 0 for order_type and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "orderType")

    override fun fromJson(reader: JsonReader): CreateOrderIdRequest {
        var orderType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If order_type appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, because orderType is a non-null Int.
                0 -> orderType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderType",
                    "order_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point with orderType still null means the key never appeared, so a
        // missing-property error is thrown.
        return CreateOrderIdRequest(
            orderType = orderType ?: throw Util.missingProperty("orderType", "order_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateOrderIdRequest?) {
        // The adapter is not null-safe on its own, so a null request fails here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_type")
        intAdapter.toJson(writer, value.orderType)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("CreateOrderIdRequest")
            append(')')
        }
}
