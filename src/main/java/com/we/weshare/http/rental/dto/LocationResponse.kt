/*
 * Holds a decoded latitude and longitude, with the JSON key "lon" mapped to the mutable property
 * lng.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LocationResponse(
    @Json(name = "lat")
    var lat: Double,
    @Json(name = "lon")
    var lng: Double
)
