/*
 * Holds one pricing tier: a currency string plus basic, per-minute, stop-over per-minute and
 * per-day amounts as doubles. planFee is the only field that may be null or absent.
 */
package com.we.weshare.account.domain.subscription.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PricingResponse (
    @Json(name = "basicFee") val basicFee: Double,
    @Json(name = "currency") val currency: String,
    @Json(name = "perMinute") val perMinute: Double,
    @Json(name = "perMinuteStopOver") val perMinuteStopOver: Double,
    @Json(name = "perDay") val perDay: Double,
    @Json(name = "planFee") val planFee: Double?,
)
