/*
 * Models a user's status as a required personal profile status, an optional business one, and a
 * list of account actions that defaults to null.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserStatusResponse(
    @Json(name = "personal") val personal: ProfileStatusResponse,
    @Json(name = "business") val business: ProfileStatusResponse?,
    @Json(name = "states") val states: List<AccountActionResponse>? = null,
)
