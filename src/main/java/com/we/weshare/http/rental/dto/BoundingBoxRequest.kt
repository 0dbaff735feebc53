/*
 * A request rectangle given by two required LocationRequest corners, northEast and southWest, each
 * serialized under a key of the same name.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BoundingBoxRequest(
    @Json(name = "northEast")
    val northEast: LocationRequest,
    @Json(name = "southWest")
    val southWest: LocationRequest
)
