/*
 * Holds the total price read from the required JSON key totalPrice.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Pricing(
    @Json(name = "totalPrice") val totalPrice: Double
)
