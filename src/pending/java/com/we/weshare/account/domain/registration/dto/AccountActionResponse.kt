/*
 * Holds one named account action and its status, both required, read and written as JSON by the
 * generated Moshi adapter.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class AccountActionResponse(
    @Json(name = "name")
    val name: String,
    @Json(name = "status")
    val status: ActionStatusResponse
)
