package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required, so a missing or null lat or lon fails parsing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class LocationRequest(
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lon")
    val lon: Double,
)
