/*
 * Holds a profile's id and its status, read from the JSON keys id and status.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true)
data class ProfileStatusResponse(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: ProfileStatusTypeResponse,
)
