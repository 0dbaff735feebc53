/*
 * Carries the inputs for a journey price estimate: duration and distance as integers, vehicle,
 * city and service IDs, an end location, a round-trip flag and a stop-over duration.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EstimateJourneyPriceRequest(
    @Json(name = "duration") val duration: Int,
    @Json(name = "distance") val distance: Int,
    @Json(name = "vehicleId") val vehicleId: String,
    @Json(name = "cityId") val cityId: String,
    @Json(name = "serviceId") val serviceId: String,
    @Json(name = "endLocation") val endLocation: LocationRequest,
    @Json(name = "isRoundTrip") val isRoundTrip: Boolean,
    @Json(name = "stopOverDuration") val stopOverDuration: Int
)
