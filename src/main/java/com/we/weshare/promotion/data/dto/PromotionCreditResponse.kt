/*
 * Holds one credit: a numeric amount, its currency and a usageType, all plain values named as in
 * the JSON.
 */
package com.we.weshare.promotion.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PromotionCreditResponse(
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "usageType")
    val usageType: String
)
