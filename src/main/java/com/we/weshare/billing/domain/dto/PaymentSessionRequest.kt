/*
 * Carries four JSON string fields. The property url maps to returnUrl, and deviceType alone has a
 * default, Android, used when it is omitted.
 */
package com.we.weshare.billing.domain.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PaymentSessionRequest(

    @Json(name = "returnUrl")
    val url: String,

    @Json(name = "token")
    val token: String,

    @Json(name = "locale")
    val locale: String,

    @Json(name = "deviceType")
    val deviceType: String = "Android"
)
