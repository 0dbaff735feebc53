/*
 * A charging station's location: position is required, while address may be absent or null in the
 * JSON.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChargingStationLocationResponse(
    @Json(name = "position") val position: LatLongResponse,
    @Json(name = "address") val address: AddressResponse?
)
