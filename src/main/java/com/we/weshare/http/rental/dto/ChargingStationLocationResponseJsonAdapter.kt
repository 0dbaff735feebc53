/*
 * Reads and writes ChargingStationLocationResponse as a JSON object holding a required position
 * and an optional address, each read by its own Moshi-supplied adapter. Only position is
 * null-checked while reading: once for an explicit null and once for absence after endObject.
 * address keeps whatever its adapter returns, or stays null when the key never appears. Writing
 * emits both keys in a fixed order, including address when it is null.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ChargingStationLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChargingStationLocationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("position", "address")

    private val latLongResponseAdapter: JsonAdapter<LatLongResponse> =
        moshi.adapter(LatLongResponse::class.java, emptySet(), "position")
    private val nullableAddressResponseAdapter: JsonAdapter<AddressResponse?> =
        moshi.adapter(AddressResponse::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): ChargingStationLocationResponse {
        reader.beginObject()
        var position: LatLongResponse? = null
        var address: AddressResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    position = latLongResponseAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
                1 -> {
                    // No null check here: an explicit null or a missing key both leave address
                    // null, so {"position":{...}} alone yields a null address.
                    address = nullableAddressResponseAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only position must be present; the object is still built without address.
        val nonNullPosition = position ?: throw Util.missingProperty("position", "position", reader)
        return ChargingStationLocationResponse(nonNullPosition, address)
    }

    override fun toJson(writer: JsonWriter, value: ChargingStationLocationResponse?) {
        val nonNullValue = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("position")
        latLongResponseAdapter.toJson(writer, nonNullValue.position)
        writer.name("address")
        nullableAddressResponseAdapter.toJson(writer, nonNullValue.address)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChargingStationLocationResponse)"
    }
}
