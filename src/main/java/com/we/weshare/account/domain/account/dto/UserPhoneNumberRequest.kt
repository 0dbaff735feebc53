/*
 * Wraps one required phone number, serialised under the JSON key phone.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserPhoneNumberRequest(
    @Json(name = "phone") val phoneNumber: String
)
