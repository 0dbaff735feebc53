/*
 * Carries business profile fields as four mutable, optional strings, each defaulting to null,
 * converted to and from JSON by the generated Moshi adapter.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class BusinessDto(
    @Json(name = "profileId") var profileId: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "businessId") var businessId: String? = null
)
