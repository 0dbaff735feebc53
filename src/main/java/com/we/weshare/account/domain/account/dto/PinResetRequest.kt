/*
 * Request body carrying a required type string under the JSON key type.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PinResetRequest(
    @Json(name = "type")
    val type: String
)
