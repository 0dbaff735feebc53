/*
 * Pairs the required standard and wesharePlus pricings; only wesharePlus can be reassigned after
 * parsing.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PricingModelResponse(
    @Json(name = "standard") val standard: PricingResponse,
    @Json(name = "wesharePlus") var wesharePlus: PricingResponse
)
