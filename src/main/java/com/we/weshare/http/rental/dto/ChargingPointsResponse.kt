package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Charging-point counts kept as the strings received; nothing here parses them as numbers.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ChargingPointsResponse(
    @Json(name = "total") val total: String,
    @Json(name = "available") val available: String
)
