/*
 * Holds a postal address whose four fields are mutable, nullable and null by default, so an empty
 * JSON object yields an address in which every field is null.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AddressDto(
    @Json(name = "postalCode") var postalCode: String?=null,
    @Json(name = "streetAddress") var streetAddress: String?=null,
    @Json(name = "locality") var locality: String?=null,
    @Json(name = "country") var country: String?=null
)
