/*
 * Request body carrying the single promoCode string sent by the redeem and registration calls.
 */
package com.we.weshare.promotion.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RedeemPromotionRequestBody(
    @Json(name = "promoCode")
    val promoCode: String
)
