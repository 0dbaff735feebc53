/*
 * Request body carrying one required boolean, marketingConsent, serialized under the same JSON
 * key.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class MarketingConsentRequest(
    @Json(name = "marketingConsent") val marketingConsent: Boolean,
)
