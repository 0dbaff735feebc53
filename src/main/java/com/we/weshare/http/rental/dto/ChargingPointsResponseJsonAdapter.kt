/*
 * Reads and writes ChargingPointsResponse as a JSON object with string fields total and available,
 * both handled by one String adapter. fromJson scans the keys in any order and skips unknown ones.
 * It rejects a JSON null at once and an absent key after the object is closed. toJson always
 * writes total, then available.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ChargingPointsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChargingPointsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "available")
    /**
     * Shared by both fields since they have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): ChargingPointsResponse {
        reader.beginObject()
        var total: String? = null
        var available: String? = null
        while (reader.hasNext()) {
            // Example: {"available":"2","total":"4","x":true} runs branch 1, then 0, then -1,
            // giving total "4" and available "2".
            when (reader.selectName(options)) {
                0 -> {
                    total = stringAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }
                1 -> {
                    available = stringAdapter.fromJson(reader)
                    if (available == null) {
                        throw Util.unexpectedNull("available", "available", reader)
                    }
                }
                -1 -> {
                    // A -1 result leaves the key unread, so the name is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val totalNonNull = total ?: throw Util.missingProperty("total", "total", reader)
        val availableNonNull = available ?: throw Util.missingProperty("available", "available", reader)

        return ChargingPointsResponse(totalNonNull, availableNonNull)
    }

    override fun toJson(writer: JsonWriter, value: ChargingPointsResponse?) {
        val nonNullValue = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("total")
        stringAdapter.toJson(writer, nonNullValue.total)
        writer.name("available")
        stringAdapter.toJson(writer, nonNullValue.available)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChargingPointsResponse)"
    }
}
