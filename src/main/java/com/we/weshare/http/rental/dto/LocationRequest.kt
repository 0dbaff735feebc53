/*
 * Request body that sends a coordinate pair under the JSON keys lat and lon, not the latitude and
 * longitude keys LatLongResponse reads.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LocationRequest(
    @Json(name = "lat") val lat: Double,
    @Json(name = "lon") val lon: Double,
)
