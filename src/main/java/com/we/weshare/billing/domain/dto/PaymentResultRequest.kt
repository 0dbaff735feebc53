/*
 * Holds a single payload string, sent as the JSON object field payload.
 */
package com.we.weshare.billing.domain.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PaymentResultRequest(

    @Json(name = "payload")
    val payload: String
)
