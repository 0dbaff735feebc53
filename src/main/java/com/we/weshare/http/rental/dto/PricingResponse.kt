/*
 * Holds one pricing record read from JSON: fees as doubles plus a currency, where only perDay and
 * mileage may be absent or null.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PricingResponse (
    @Json(name = "basicFee")
    val basicFee:Double,
    @Json(name = "currency")
    var currency: String,
    @Json(name = "perDay")
    var perDay:Double?,
    @Json(name = "perMinute")
    var perMinute: Double,
    @Json(name = "perMinuteStopOver")
    val perMinuteStopOver:Double,
    @Json(name = "mileage")
    val mileage:MileageResponse?
)
