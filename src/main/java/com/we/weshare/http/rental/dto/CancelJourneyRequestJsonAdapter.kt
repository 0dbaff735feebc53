/*
 * Reads and writes CancelJourneyRequest as a JSON object with a string journeyId and a boolean
 * tagVehicleAsUnresponsive. fromJson collects both values into nullable locals while walking the
 * object and only requires them after endObject. Because of that, key order does not matter and
 * extra keys are ignored. toJson writes both keys in a fixed order.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CancelJourneyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CancelJourneyRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("journeyId", "tagVehicleAsUnresponsive")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "journeyId")
    /**
     * Boolean.TYPE asks Moshi for the primitive boolean adapter, matching the non-null Boolean
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "tagVehicleAsUnresponsive")

    override fun fromJson(reader: JsonReader): CancelJourneyRequest {
        reader.beginObject()
        var journeyId: String? = null
        var tagVehicleAsUnresponsive: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> journeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("journeyId", "journeyId", reader)
                // A JSON null for either key fails here with unexpectedNull, without waiting for
                // the missing-property check.
                1 -> tagVehicleAsUnresponsive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagVehicleAsUnresponsive", "tagVehicleAsUnresponsive", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so a key that never appeared raises missingProperty;
        // for example {"journeyId":"a"} fails on tagVehicleAsUnresponsive.
        val requiredJourneyId =
            journeyId ?: throw Util.missingProperty("journeyId", "journeyId", reader)
        val requiredUnresponsive = tagVehicleAsUnresponsive
            ?: throw Util.missingProperty("tagVehicleAsUnresponsive", "tagVehicleAsUnresponsive", reader)

        return CancelJourneyRequest(requiredJourneyId, requiredUnresponsive)
    }

    override fun toJson(writer: JsonWriter, value_: CancelJourneyRequest?) {
        var nonNullValue = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("journeyId")
        stringAdapter.toJson(writer, nonNullValue.journeyId)
        writer.name("tagVehicleAsUnresponsive")
        booleanAdapter.toJson(writer, nonNullValue.tagVehicleAsUnresponsive)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CancelJourneyRequest)"
}
