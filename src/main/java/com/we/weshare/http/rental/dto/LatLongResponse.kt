/*
 * Holds a coordinate pair read from the JSON keys latitude and longitude; both are required
 * non-null doubles.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LatLongResponse(
    @Json(name = "latitude") val lat: Double,
    @Json(name = "longitude") val lng: Double,
)
