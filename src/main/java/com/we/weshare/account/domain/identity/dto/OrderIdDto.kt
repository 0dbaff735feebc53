/*
 * Reply body of createUserOrder, holding the order id under the JSON key OrderID.
 */
package com.we.weshare.account.domain.identity.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OrderIdDto(
    @Json(name = "OrderID") var orderID: String
)
