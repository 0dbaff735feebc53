/*
 * Request body holding one required marketing consent flag, serialized under the key
 * marketingConsent.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MarketingConsentRequest(
    @Json(name = "marketingConsent")
    val marketingConsent: Boolean
)
