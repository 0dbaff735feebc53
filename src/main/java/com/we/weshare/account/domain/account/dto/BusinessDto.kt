/*
 * Carries four mutable string fields that may be null, read from and written to JSON under the
 * same key names.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any key may be absent or null in the JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BusinessDto(
    @Json(name = "profileId") var profileId: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "businessId") var businessId: String? = null
)
