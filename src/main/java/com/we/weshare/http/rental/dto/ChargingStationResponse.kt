package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A charging station with four required fields; status is read as a ChargingStationStatus, and
 * location and chargingPoints are nested objects.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ChargingStationResponse(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: ChargingStationStatus,
    @Json(name = "location") val location: ChargingStationLocationResponse,
    @Json(name = "chargingPoints") val chargingPoints: ChargingPointsResponse
)
