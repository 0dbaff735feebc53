/*
 * Converts CreditResponse to and from JSON with Moshi, and is the adapter Moshi resolves for each
 * element of the credit list. One string adapter serves all six string properties and one double
 * adapter serves the amount. fromJson gathers keys in any order into nullable locals and checks
 * them all after the closing brace. toJson writes them back in a fixed order.
 */
package com.we.weshare.profile.credithistory.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreditResponse>() {
    /**
     * The index of each name is the branch number used in the when below, from itemId at 0 to
     * validityEndDate at 6. Adding a property means appending it here and adding a matching
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemId",
        "description",
        "source",
        "currency",
        "availableAmount",
        "validityStartDate",
        "validityEndDate",
    )

    /**
     * Shared by itemId, description, source, currency and both dates, since they all have the same
     * type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "itemId",
    )

    /**
     * Uses the primitive double type, so a JSON number 3 is read as 3.0.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "availableAmount",
    )

    /**
     * Example: {"itemId":"a","availableAmount":3,"extra":true} stores itemId and 3.0 and skips
     * extra. It then fails after the closing brace because description, the first absent property
     * checked, never appeared.
     */
    override fun fromJson(reader: JsonReader): CreditResponse {
        var itemId: String? = null
        var description: String? = null
        var source: String? = null
        var currency: String? = null
        var availableAmount: Double? = null
        var validityStartDate: String? = null
        var validityEndDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "itemId",
                    "itemId",
                    reader,
                )
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader,
                )
                2 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "source",
                    "source",
                    reader,
                )
                3 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency",
                    "currency",
                    reader,
                )
                // A null amount in the JSON throws just as the strings do; there is no default of
                // zero.
                4 -> availableAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "availableAmount",
                    "availableAmount",
                    reader,
                )
                5 -> validityStartDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "validityStartDate",
                    "validityStartDate",
                    reader,
                )
                6 -> validityEndDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "validityEndDate",
                    "validityEndDate",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next key, so
                    // unknown keys, nested objects included, do not abort parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor-argument order, so the error names the first
        // absent property in this list, not in the JSON.
        return CreditResponse(
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            availableAmount = availableAmount ?: throw Util.missingProperty(
                "availableAmount",
                "availableAmount",
                reader,
            ),
            validityStartDate = validityStartDate ?: throw Util.missingProperty(
                "validityStartDate",
                "validityStartDate",
                reader,
            ),
            validityEndDate = validityEndDate ?: throw Util.missingProperty(
                "validityEndDate",
                "validityEndDate",
                reader,
            ),
        )
    }

    /**
     * A null value throws a NullPointerException. A non-null value is written as an object with
     * all seven keys, none omitted.
     */
    override fun toJson(writer: JsonWriter, value: CreditResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("availableAmount")
        doubleAdapter.toJson(writer, value.availableAmount)
        writer.name("validityStartDate")
        stringAdapter.toJson(writer, value.validityStartDate)
        writer.name("validityEndDate")
        stringAdapter.toJson(writer, value.validityEndDate)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable label when printed.
     */
    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("CreditResponse").append(')')
    }
}
