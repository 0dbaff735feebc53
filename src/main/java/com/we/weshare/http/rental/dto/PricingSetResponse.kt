/*
 * Pairs a pricing id with one pricing model read from the JSON key pricingModels; both are
 * required.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PricingSetResponse (
    @Json(name = "pricingId")
    var pricingId: String,
    @Json(name = "pricingModels")
    val pricingModel: PricingModelResponse,
    )
