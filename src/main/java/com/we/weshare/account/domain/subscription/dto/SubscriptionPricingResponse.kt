/*
 * Pairs the standard and wesharePlus pricing tiers; both are required and both use the
 * PricingResponse shape.
 */
package com.we.weshare.account.domain.subscription.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SubscriptionPricingResponse (
    @Json(name = "standard") val standard: PricingResponse,
    @Json(name = "wesharePlus") val wesharePlus: PricingResponse
)
