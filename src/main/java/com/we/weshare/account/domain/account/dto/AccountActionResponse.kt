/*
 * Names one account action together with its status; because both fields are non-null, JSON that
 * lacks either one cannot be parsed.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AccountActionResponse(
    @Json(name = "name") val name: String,
    @Json(name = "status") val status: ActionStatusResponse
)
