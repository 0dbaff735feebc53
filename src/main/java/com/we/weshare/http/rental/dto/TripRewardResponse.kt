/*
 * Holds a trip reward's amount, currency and kind, mapped one-to-one onto JSON keys of the same
 * names.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TripRewardResponse(
    @Json(name = "amount")
    val amount: Double,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "type")
    val type: TripRewardTypeResponse,
)
