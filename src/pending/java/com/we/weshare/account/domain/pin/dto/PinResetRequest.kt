/*
 * Moshi-serialised request body carrying a single reset type under the JSON key type.
 */
package com.we.weshare.account.domain.pin.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class PinResetRequest(@Json(name = "type") val type: String)
