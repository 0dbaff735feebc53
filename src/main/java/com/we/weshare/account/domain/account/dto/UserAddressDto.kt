/*
 * Address payload with five required strings and an optional region that defaults to null. A JSON
 * object without region therefore still produces an instance.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserAddressDto(
    @Json(name = "streetName") val streetName: String,
    @Json(name = "houseNumber") val houseNumber: String,
    @Json(name = "zipCode") val zipCode: String,
    @Json(name = "city") val city: String,
    @Json(name = "region") val region: String? = null,   // <--- nullable + default
    @Json(name = "country") val country: String
)
