/*
 * Holds one damage entry from the API: an area name and a list of image strings, both non-null.
 */
package com.we.weshare.http.assets.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VehicleDamageResponse(
    @Json(name = "area") val area: String,
    @Json(name = "images") val images: List<String>,
)
