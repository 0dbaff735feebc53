/*
 * Carries one special zone read from JSON: an id, names, an area given by midpoint and radius, and
 * a fee with its currency, all required and non-null.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SpecialZoneResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "radius")
    val radius: Float,
    @Json(name = "midpoint")
    val midpoint: LocationResponse,
    @Json(name = "name")
    val name: String,
    @Json(name = "parkingName")
    val parkingName: String,
    @Json(name = "fee")
    val fee: Double,
    @Json(name = "currency")
    val currency: String,
)
