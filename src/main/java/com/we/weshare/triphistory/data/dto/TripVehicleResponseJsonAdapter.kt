/*
 * Reads and writes TripVehicleResponse for Moshi, translating the JSON keys vehicleId,
 * vehiclePlate and vehicleModelName to the id, plate and modelName properties. fromJson matches
 * each key against the options table, decodes every value with one shared String adapter and skips
 * unknown keys. It builds the object only after the closing brace. toJson writes the three keys
 * back in the same order.
 */
package com.we.weshare.triphistory.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TripVehicleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripVehicleResponse>() {

    /**
     * The when branches in fromJson depend on this order: index 0 is vehicleId, 1 is vehiclePlate
     * and 2 is vehicleModelName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vehicleId",
        "vehiclePlate",
        "vehicleModelName"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * All three fields are required: a JSON null throws unexpectedNull while reading, and an
     * absent key throws missingProperty after endObject, naming both the Kotlin and the JSON name.
     * No field has a default, so no mask or reflection is needed here. A repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): TripVehicleResponse {
        reader.beginObject()
        var id: String? = null
        var plate: String? = null
        var modelName: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "vehicleId",
                    reader
                )

                1 -> plate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "plate",
                    "vehiclePlate",
                    reader
                )

                2 -> modelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "modelName",
                    "vehicleModelName",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TripVehicleResponse(
            id = id ?: throw Util.missingProperty("id", "vehicleId", reader),
            plate = plate ?: throw Util.missingProperty("plate", "vehiclePlate", reader),
            modelName = modelName
                ?: throw Util.missingProperty("modelName", "vehicleModelName", reader)
        )
    }

    /**
     * A null value_ throws; wrap this adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: TripVehicleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("vehicleId")
        stringAdapter.toJson(writer, value_.id)

        writer.name("vehiclePlate")
        stringAdapter.toJson(writer, value_.plate)

        writer.name("vehicleModelName")
        stringAdapter.toJson(writer, value_.modelName)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TripVehicleResponse)"
}
