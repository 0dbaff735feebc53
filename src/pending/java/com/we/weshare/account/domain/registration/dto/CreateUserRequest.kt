/*
 * Account data that Moshi converts to and from JSON. Each property uses the wire name given in its
 * @Json annotation, so email is sent as emailAddress and timestamp as tosTimestamp. Only promoCode
 * is optional, and it defaults to null.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateUserRequest(
    @Json(name = "emailAddress") val email: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "address") val address: UserAddressDto,
    @Json(name = "tosTimestamp") val timestamp: String,
    @Json(name = "locale") val locale: String,
    @Json(name = "marketingConsent") val marketingConsent: Boolean,
    @Json(name = "promoCode") val promoCode: String? = null,
    @Json(name = "cityId") val cityId: String,
    @Json(name = "serviceAgreement") val serviceAgreement: ServiceAgreementDto
)
