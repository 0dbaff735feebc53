/*
 * Driver's licence data with a required revalidation state and an optional validity string that
 * defaults to null.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DriversLicenseDto(
    @Json(name = "revalidationState")
    val revalidationState: RevalidationStateDto,
    @Json(name = "validUntil")
    val validUntil:String? = null
)
