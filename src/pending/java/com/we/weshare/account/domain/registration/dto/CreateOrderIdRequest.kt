/*
 * Holds a single integer order type, which Moshi reads and writes under the JSON key order_type.
 */
package com.we.weshare.account.domain.registration.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateOrderIdRequest (
    @Json(name = "order_type") val orderType: Int
)
