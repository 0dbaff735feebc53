/*
 * Describes one price package read from JSON: an id, a price with its currency, a period in
 * minutes, mileage details, and two optional expiry timestamps kept as raw strings.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PricePackageResponse(
    @Json(name = "id") val id: String,
    @Json(name = "price") val price: Double,
    @Json(name = "currency") val currency: String,
    @Json(name = "periodInMins") val periodInMin: Int,
    @Json(name = "mileage") val mileage: MileageResponse,
    @Json(name = "expiryDateTime") val expiryDateTime: String? = null,
    @Json(name = "gracePeriodExpiryDateTime") val gracePeriodExpiryDateTime: String? = null
)
