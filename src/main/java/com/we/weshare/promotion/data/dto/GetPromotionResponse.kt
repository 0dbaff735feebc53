/*
 * Holds a promotion's details: its credits list, a numeric duration, and start and expiry dates
 * kept as unparsed strings.
 */
package com.we.weshare.promotion.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetPromotionResponse(
    @Json(name = "credits")
    val credits: List<PromotionCreditResponse>,
    @Json(name = "duration")
    val duration: Long,
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "expiryDate")
    val expiryDate: String
)
