/*
 * An address made of four nullable strings; the Kotlin property code maps to the JSON key
 * "zipCode", while the other names match their keys.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AddressResponse(
    @Json(name = "city")
    val city: String?,
    @Json(name = "country")
    val country: String?,
    @Json(name = "street")
    val street: String?,
    @Json(name = "zipCode")
    val code: String?
)
