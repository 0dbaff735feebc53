package com.we.weshare.http.dto

import androidx.annotation.Keep
import core.Json
import core.JsonClass

/**
 * Both fields are non-null, so JSON missing either key fails to parse.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AmountWithCurrencyResponse(
    @Json(name = "amount") val amount: Double,
    @Json(name = "currency") val currency: String
)
