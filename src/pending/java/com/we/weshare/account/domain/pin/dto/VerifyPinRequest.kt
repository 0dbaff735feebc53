/*
 * Moshi-serialised request body whose type property is written under the JSON key pin.
 */
package com.we.weshare.account.domain.pin.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class VerifyPinRequest(@Json(name = "pin") val type: String)
