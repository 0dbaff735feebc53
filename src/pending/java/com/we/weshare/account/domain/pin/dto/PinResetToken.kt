/*
 * Moshi-parsed payload holding one token string read from the JSON key token.
 */
package com.we.weshare.account.domain.pin.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PinResetToken(@Json(name = "token") val token: String)
