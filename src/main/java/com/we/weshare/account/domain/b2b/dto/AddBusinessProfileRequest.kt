/*
 * Body for addBusinessProfile: one non-null token, written under the JSON key token.
 */
package com.we.weshare.account.domain.b2b.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AddBusinessProfileRequest(
    @Json(name = "token") val token: String
)
