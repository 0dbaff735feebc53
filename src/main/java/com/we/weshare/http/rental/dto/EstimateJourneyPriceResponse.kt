/*
 * Holds an estimated price as a currency string and two Pricing values, read from the JSON keys
 * standard and wesharePlus.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EstimateJourneyPriceResponse(
    @Json(name = "currency") val currency: String,
    @Json(name = "standard") val standardPricing: Pricing,
    @Json(name = "wesharePlus") val weSharePlusPricing: Pricing
)
