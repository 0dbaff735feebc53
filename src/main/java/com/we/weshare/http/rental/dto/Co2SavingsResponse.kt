/*
 * Holds a CO2 savings reply with two integer figures and three strings. The Kotlin property
 * imageUrl is read from the JSON key imagePath.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Co2SavingsResponse(
    @Json(name = "co2Saved") val co2Saved: Int,
    @Json(name = "distance") val distance: Int,
    @Json(name = "imagePath") val imageUrl: String,
    @Json(name = "bandText") val bandText: String,
    @Json(name = "bandHeader") val bandHeader: String
)
