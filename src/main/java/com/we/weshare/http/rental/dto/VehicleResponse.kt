/*
 * Holds one vehicle's data as read from JSON, nesting location, pricing, optional reward and
 * promotion objects.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parameters without defaults must be present in the JSON. isCharging is nullable yet defaults to
 * false, so an absent key gives false while an explicit null stays null; absent isImmobilized and
 * isConnected give false and true.
 */
@JsonClass(generateAdapter = true)
@Keep
data class VehicleResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "plate")
    val plate: String,
    @Json(name = "location")
    val location: LocationResponse,
    @Json(name = "autonomyLevel")
    val autonomyLevel: Int,
    @Json(name = "autonomyRange")
    val autonomyRange: Int,
    @Json(name = "iconBaseUrl")
    val iconBaseUrl: String,
    @Json(name = "pricing")
    val pricing: PricingSetResponse,
    @Json(name = "cityId")
    val cityId: String,
    @Json(name = "serviceId")
    val serviceId: String,
    @Json(name = "modelName")
    val modelName: String,
    @Json(name = "tripReward")
    val tripReward: TripRewardResponse? = null,
    @Json(name = "promotion")
    val promotion: PromotionResponse? = null,
    @Json(name = "isCharging")
    val isCharging: Boolean? = false,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "isImmobilized")
    val isImmobilized: Boolean = false,
    @Json(name = "isConnected")
    val isConnected: Boolean = true,
)
