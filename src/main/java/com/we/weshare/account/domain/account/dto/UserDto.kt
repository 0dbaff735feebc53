/*
 * Describes an account user in JSON. Only orderId may be null, and its JSON key is spelled
 * orderID.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserDto(
    @Json(name = "email") val email: String,
    @Json(name = "id") val id: String,
    @Json(name = "marketingConsent") val marketingConsent: Boolean,
    @Json(name = "orderID") val orderId: String?,
    @Json(name = "phone") val phone: String,
    @Json(name = "serviceAgreements") val serviceAgreements: List<ServiceAgreementWithDateDto>
)
