/*
 * Reads and writes ChargingStationResponse by composing four adapters from Moshi: one for the
 * string id, one for the ChargingStationStatus enum, and one each for the nested location and
 * charging-points objects. fromJson walks the keys once in any order and hands each value to the
 * matching adapter, skipping keys it does not know. It builds the result only after endObject,
 * once every field is present and non-null. toJson mirrors this, writing the keys in the order id,
 * status, location, chargingPoints.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ChargingStationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChargingStationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "location", "chargingPoints")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Moshi's standard enum adapter matches the JSON string to a constant name, so a status other
     * than FULL, UNKNOWN or AVAILABLE makes reading fail.
     */
    private val chargingStationStatusAdapter: JsonAdapter<ChargingStationStatus> =
        moshi.adapter(ChargingStationStatus::class.java, emptySet(), "status")
    private val chargingStationLocationResponseAdapter: JsonAdapter<ChargingStationLocationResponse> =
        moshi.adapter(ChargingStationLocationResponse::class.java, emptySet(), "location")
    private val chargingPointsResponseAdapter: JsonAdapter<ChargingPointsResponse> =
        moshi.adapter(ChargingPointsResponse::class.java, emptySet(), "chargingPoints")

    override fun fromJson(reader: JsonReader): ChargingStationResponse {
        reader.beginObject()
        var id: String? = null
        var status: ChargingStationStatus? = null
        var location: ChargingStationLocationResponse? = null
        var chargingPoints: ChargingPointsResponse? = null
        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options: 0 id, 1 status, 2 location, 3
            // chargingPoints.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    status = chargingStationStatusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                2 -> {
                    // Nested objects are read by their own adapters, so an error deep inside
                    // location surfaces from this call.
                    location = chargingStationLocationResponseAdapter.fromJson(reader)
                    if (location == null) {
                        throw Util.unexpectedNull("location", "location", reader)
                    }
                }
                3 -> {
                    chargingPoints = chargingPointsResponseAdapter.fromJson(reader)
                    if (chargingPoints == null) {
                        throw Util.unexpectedNull("chargingPoints", "chargingPoints", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in field order, so when several keys are absent the error names the
        // first missing one, id before status.
        val nonNullId = id ?: throw Util.missingProperty("id", "id", reader)
        val nonNullStatus = status ?: throw Util.missingProperty("status", "status", reader)
        val nonNullLocation = location ?: throw Util.missingProperty("location", "location", reader)
        val nonNullChargingPoints = chargingPoints ?: throw Util.missingProperty("chargingPoints", "chargingPoints", reader)

        return ChargingStationResponse(nonNullId, nonNullStatus, nonNullLocation, nonNullChargingPoints)
    }

    override fun toJson(writer: JsonWriter, value: ChargingStationResponse?) {
        val nonNullValue = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, nonNullValue.id)
        writer.name("status")
        chargingStationStatusAdapter.toJson(writer, nonNullValue.status)
        writer.name("location")
        chargingStationLocationResponseAdapter.toJson(writer, nonNullValue.location)
        writer.name("chargingPoints")
        chargingPointsResponseAdapter.toJson(writer, nonNullValue.chargingPoints)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChargingStationResponse)"
    }
}
