/*
 * Holds a user's profile details as a JSON model. Every field is nullable, mutable and defaults to
 * null, so the JSON may carry any subset of the keys.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserDetailsDto(
    @Json(name = "firstName") var firstName: String? = null,
    @Json(name = "lastName") var lastName: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "phoneNumber") var phoneNumber: String? = null,
    @Json(name = "address") var address: AddressDto? = null,
    @Json(name = "business") var business: BusinessDto? = null,
    @Json(name = "driversLicense") var driversLicense: DriversLicenseDto? = null
)
