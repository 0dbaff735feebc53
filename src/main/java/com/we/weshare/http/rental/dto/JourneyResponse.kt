/*
 * Describes one journey as the rental API returns it in JSON, with ten properties mapped to their
 * JSON keys; every property is nullable and defaults to null, so any key may be absent.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter, JourneyResponseJsonAdapter, reads and writes this class.
 */
@JsonClass(generateAdapter = true)
@Keep
data class JourneyResponse(
    @Json(name = "id") var id: String? = null,
    @Json(name = "profileId") var profileId: String? = null,
    @Json(name = "reservationExpiryDate") var reservationExpiryDate: String? = null,
    @Json(name = "reservationStartTime") var reservationStartTime: String? = null,
    @Json(name = "vehicle") var vehicle: VehicleResponse? = null,
    @Json(name = "currentTripStartingTime") var currentTripStartingTime: String? = null,
    @Json(name = "status") var status: String? = null,
    @Json(name = "extraFees") var extraFees: ExtraFeesResponse? = null,
    @Json(name = "ongoingCommand") var ongoingCommand: String? = null,
    @Json(name = "activePricingPackage") val activePricingPackage: PricePackageResponse? = null,
)
