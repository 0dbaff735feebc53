/*
 * Amount and currency pair parsed by Moshi; both fields are non-null and have no defaults.
 */
package com.we.weshare.http.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AmountWithCurrencyResponse(
    @Json(name = "amount") val amount: Double,
    @Json(name = "currency") val currency: String
)
