/*
 * Immutable latitude and longitude pair, read and written under the JSON keys "lat" and "lon".
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Midpoint(
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lon")
    val lon: Double
)
