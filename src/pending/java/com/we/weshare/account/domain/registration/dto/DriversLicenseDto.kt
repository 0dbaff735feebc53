/*
 * Licence data with a required revalidation state and an optional validUntil string that defaults
 * to null.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DriversLicenseDto(
    @Json(name = "revalidationState") val revalidationState: RevalidationStateDto,
    @Json(name = "validUntil") val validUntil: String? = null
)
