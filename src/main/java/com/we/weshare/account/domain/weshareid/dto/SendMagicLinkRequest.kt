/*
 * Request body holding an email and a language code, which Moshi writes under the keys "email" and
 * "lang".
 */
package com.we.weshare.account.domain.weshareid.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SendMagicLinkRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "lang")
    val lang: String
)
