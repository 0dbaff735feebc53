/*
 * Request body with two required strings, where the domain property travels under the JSON key
 * domainKey.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SetUserUpdateStatusRequest(
    @Json(name = "domainKey") val domain: String,
    @Json(name = "status") val status: String
)
