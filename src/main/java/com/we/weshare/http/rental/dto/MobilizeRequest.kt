/*
 * Carries one LocationRequest, serialized under the JSON key "userLocation".
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MobilizeRequest(
    @Json(name = "userLocation")
    val userLocation: LocationRequest,
)
