/*
 * Converts between JSON objects and JourneyResponse with Moshi. fromJson reads keys in any order
 * through an options table and hands each value to a delegate adapter built once from the Moshi
 * instance. It also clears one bit of an int mask for each key seen. When all ten keys arrived it
 * calls the constructor directly. Otherwise it passes the mask to Kotlin's default-argument
 * constructor, found by reflection and cached, so absent keys take their declared defaults. toJson
 * writes the ten keys in a fixed order.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JourneyResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JourneyResponse>() {
    /**
     * Key order here fixes the indices selectName returns, which the when branches in fromJson and
     * the bits they clear must match; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "profileId",
            "reservationExpiryDate",
            "reservationStartTime",
            "vehicle",
            "currentTripStartingTime",
            "status",
            "extraFees",
            "ongoingCommand",
            "activePricingPackage",
        )

    /**
     * One delegate serves all six String properties, not only id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val nullableVehicleResponseAdapter: JsonAdapter<VehicleResponse?> =
        moshi.adapter(
            VehicleResponse::class.java,
            emptySet(),
            "vehicle",
        )

    private val nullableExtraFeesResponseAdapter: JsonAdapter<ExtraFeesResponse?> =
        moshi.adapter(
            ExtraFeesResponse::class.java,
            emptySet(),
            "extraFees",
        )

    private val nullablePricePackageResponseAdapter: JsonAdapter<PricePackageResponse?> =
        moshi.adapter(
            PricePackageResponse::class.java,
            emptySet(),
            "activePricingPackage",
        )

    /**
     * Caches the reflective constructor after the first object with missing keys; volatile so a
     * write by one thread is seen by others, though two racing threads may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<JourneyResponse>? = null

    override fun fromJson(reader: JsonReader): JourneyResponse {
        var id: String? = null
        var profileId: String? = null
        var reservationExpiryDate: String? = null
        var reservationStartTime: String? = null
        var vehicle: VehicleResponse? = null
        var currentTripStartingTime: String? = null
        var status: String? = null
        var extraFees: ExtraFeesResponse? = null
        var ongoingCommand: String? = null
        var activePricingPackage: PricePackageResponse? = null
        reader.beginObject()
        // All 32 bits start set; bit n stands for option n and is cleared when that key is read,
        // so a bit still set in the low ten tells the default-argument constructor to use that
        // default.
        var mask = -1
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options; skipping both the name and the value
            // keeps the reader on the next key. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted here and still counts as present, clearing the bit.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    profileId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    reservationExpiryDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    reservationStartTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    vehicle = nullableVehicleResponseAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    currentTripStartingTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    extraFees = nullableExtraFeesResponseAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    ongoingCommand = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    activePricingPackage = nullablePricePackageResponseAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }
        // The check below compares with 0xfffffc00, which has exactly the low ten bits clear. For
        // example, a body with every key reaches that value, while one with only id and status
        // leaves 0xffffffbe and takes the reflective path.
        reader.endObject()
        // Every property was present, so the primary constructor can be used directly.
        if (mask == 0xfffffc00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return JourneyResponse(
                id = id,
                profileId = profileId,
                reservationExpiryDate = reservationExpiryDate,
                reservationStartTime = reservationStartTime,
                vehicle = vehicle,
                currentTripStartingTime = currentTripStartingTime,
                status = status,
                extraFees = extraFees,
                ongoingCommand = ongoingCommand,
                activePricingPackage = activePricingPackage,
            )
        }
        // Kotlin's default-argument constructor takes the ten properties, then the int mask, then
        // a DefaultConstructorMarker; these types must follow the declaration order in
        // JourneyResponse or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<JourneyResponse> =
            this.constructorRef ?: JourneyResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                VehicleResponse::class.java,
                String::class.java,
                String::class.java,
                ExtraFeesResponse::class.java,
                String::class.java,
                PricePackageResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot. Since every default in JourneyResponse is null,
        // a missing key ends up null just as an explicit JSON null would.
        return localConstructor.newInstance(
            id,
            profileId,
            reservationExpiryDate,
            reservationStartTime,
            vehicle,
            currentTripStartingTime,
            status,
            extraFees,
            ongoingCommand,
            activePricingPackage,
            mask,
            null,
        )
    }

    /**
     * Writes all ten names in fixed order through their delegates; whether null values appear in
     * the output follows the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: JourneyResponse?,
    ) {
        // A null root value is rejected; callers that need null support must call nullSafe() on
        // this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("profileId")
        nullableStringAdapter.toJson(writer, value.profileId)
        writer.name("reservationExpiryDate")
        nullableStringAdapter.toJson(writer, value.reservationExpiryDate)
        writer.name("reservationStartTime")
        nullableStringAdapter.toJson(writer, value.reservationStartTime)
        writer.name("vehicle")
        nullableVehicleResponseAdapter.toJson(writer, value.vehicle)
        writer.name("currentTripStartingTime")
        nullableStringAdapter.toJson(writer, value.currentTripStartingTime)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("extraFees")
        nullableExtraFeesResponseAdapter.toJson(writer, value.extraFees)
        writer.name("ongoingCommand")
        nullableStringAdapter.toJson(writer, value.ongoingCommand)
        writer.name("activePricingPackage")
        nullablePricePackageResponseAdapter.toJson(writer, value.activePricingPackage)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("JourneyResponse").append(')')
        }
}
