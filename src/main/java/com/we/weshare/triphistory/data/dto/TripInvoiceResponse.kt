/*
 * Holds one trip's invoice: amounts with and without tax, currency and basic fee, read from JSON
 * under these same names; all four are required.
 */
package com.we.weshare.triphistory.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TripInvoiceResponse(
    @Json(name = "amountWithTax")
    val amountWithTax: Double,
    @Json(name = "amountWithoutTax")
    val amountWithoutTax: Double,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "basicFee")
    val basicFee: Double
)
