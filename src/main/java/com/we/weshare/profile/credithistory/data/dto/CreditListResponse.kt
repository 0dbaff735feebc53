/*
 * Holds the decoded credit list: the total available amount, its currency and the items, each
 * required and non-null when parsed.
 */
package com.we.weshare.profile.credithistory.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreditListResponse(
    @Json(name = "totalAmountAvailable")
    val totalAmountAvailable: Double,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "creditItems")
    val creditItems: List<CreditResponse>,
)
