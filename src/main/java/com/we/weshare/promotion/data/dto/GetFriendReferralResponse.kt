/*
 * Holds the friend referral reply: a url string plus a promotion amount with currency. Both are
 * required and named as in the JSON.
 */
package com.we.weshare.promotion.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.we.weshare.http.dto.AmountWithCurrencyResponse

@JsonClass(generateAdapter = true)
@Keep
data class GetFriendReferralResponse(
    @Json(name = "url")
    val url: String,
    @Json(name = "promotion")
    val promotion: AmountWithCurrencyResponse
)
