/*
 * Holds the vehicle part of a trip, with all three fields required; the @Json names map the
 * vehicleId, vehiclePlate and vehicleModelName keys to shorter properties.
 */
package com.we.weshare.triphistory.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TripVehicleResponse(
    @Json(name = "vehicleId") val id: String,
    @Json(name = "vehiclePlate") val plate: String,
    @Json(name = "vehicleModelName") val modelName: String
)
