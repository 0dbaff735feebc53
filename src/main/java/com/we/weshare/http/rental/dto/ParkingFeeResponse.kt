/*
 * Holds a name, an amount and a currency string, with the JSON key "fee" mapped to the mutable
 * property amount.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParkingFeeResponse(
    @Json(name = "name")
    var name: String,
    @Json(name = "fee")
    var amount: Double,
    @Json(name = "currency")
    var currency: String
)
