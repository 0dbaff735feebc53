/*
 * Describes a promotion with an optional amount and currency plus a required type from
 * PromotionTypeResponse.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PromotionResponse (
    @Json(name = "amount")
    val amount:Double?,
    @Json(name = "currency")
    val currency:String?,
    @Json(name = "type")
    val type:PromotionTypeResponse
    )
