/*
 * Carries a postal address as four mutable, optional strings, each defaulting to null, converted
 * to and from JSON by the generated Moshi adapter.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class AddressDto(
    @Json(name = "postalCode") var postalCode: String? = null,
    @Json(name = "streetAddress") var streetAddress: String? = null,
    @Json(name = "locality") var locality: String? = null,
    @Json(name = "country") var country: String? = null
)
