/*
 * Request body carrying a PIN, which is serialized under the JSON key pin even though the property
 * is named type.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VerifyPinRequest(
    @Json(name = "pin") val type: String
)
