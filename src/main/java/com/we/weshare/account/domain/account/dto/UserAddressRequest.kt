/*
 * Request body that nests one required UserAddressDto under the JSON key address.
 */
package com.we.weshare.account.domain.account.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserAddressRequest(
    @Json(name = "address") val address: UserAddressDto
)
