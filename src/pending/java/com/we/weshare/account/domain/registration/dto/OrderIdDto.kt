/*
 * Wraps one mutable order identifier, read from and written to JSON key OrderID.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OrderIdDto(
    @Json(name = "OrderID") var orderID: String
)
