/*
 * Profile status response that pairs a required id string with a required status enum value.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProfileStatusResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "status")
    val status: ProfileStatusTypeResponse,
)
