/*
 * Describes a JSON body holding contact details, a nested address, a terms timestamp string,
 * locale, a consent flag, an optional promo code, a city id and a nested service agreement. Only
 * promoCode may be null or left out.
 */
package com.we.weshare.account.domain.account.dto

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
