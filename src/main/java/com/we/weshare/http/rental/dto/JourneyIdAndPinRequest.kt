/*
 * Request body pairing a journey id with a PIN, serialized as journey_id and pin_code.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class JourneyIdAndPinRequest(
        @Json(name = "journey_id")
        val journeyId: String,
        @Json(name = "pin_code")
        val pinCode: String
)
