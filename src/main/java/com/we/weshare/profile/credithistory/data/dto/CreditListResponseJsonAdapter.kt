/*
 * Converts CreditListResponse to and from JSON with Moshi. Child adapters are looked up once in
 * the constructor and reused by fromJson and toJson. Reading stores each known key in a nullable
 * local, in any key order, and builds the object only after the closing brace, so a JSON null or
 * an absent key fails.
 */
package com.we.weshare.profile.credithistory.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreditListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreditListResponse>() {
    /**
     * The order here fixes the indices selectName returns: 0, 1 and 2. Reordering this list
     * without changing the when branches would store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totalAmountAvailable",
        "currency",
        "creditItems",
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "totalAmountAvailable",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "currency",
    )

    /**
     * The element type is supplied through Types because List::class alone would lose it to
     * erasure.
     */
    private val listOfCreditResponseAdapter: JsonAdapter<List<CreditResponse>> = moshi.adapter<List<CreditResponse>>(
        Types.newParameterizedType(
            List::class.java,
            CreditResponse::class.java,
        ),
        emptySet(),
        "creditItems",
    )

    override fun fromJson(reader: JsonReader): CreditListResponse {
        var totalAmountAvailable: Double? = null
        var currency: String? = null
        var creditItems: List<CreditResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options. Example:
            // {"currency":"EUR","totalAmountAvailable":12.5,"creditItems":[],"x":1} yields 1, 0,
            // 2, -1, so x is skipped and the rest are stored. A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of leaving the local null, so it is
                // reported as an unexpected null rather than as a missing property.
                0 -> totalAmountAvailable = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalAmountAvailable",
                    "totalAmountAvailable",
                    reader,
                )
                1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency",
                    "currency",
                    reader,
                )
                2 -> creditItems = listOfCreditResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "creditItems",
                    "creditItems",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreditListResponse(
            totalAmountAvailable = totalAmountAvailable ?: throw Util.missingProperty(
                "totalAmountAvailable",
                "totalAmountAvailable",
                reader,
            ),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            creditItems = creditItems ?: throw Util.missingProperty("creditItems", "creditItems", reader),
        )
    }

    /**
     * Keys are written in this fixed order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: CreditListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalAmountAvailable")
        doubleAdapter.toJson(writer, value.totalAmountAvailable)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("creditItems")
        listOfCreditResponseAdapter.toJson(writer, value.creditItems)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("CreditListResponse").append(')')
    }
}
