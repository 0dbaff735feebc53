/*
 * Holds the paymentSession string from a JSON response, exposed as the property value.
 */
package com.we.weshare.billing.domain.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PaymentSessionResponse(
    @Json(name = "paymentSession")
    val value: String
)
