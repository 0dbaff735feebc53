/*
 * Cancel-journey request body with both fields required; Moshi finds
 * CancelJourneyRequestJsonAdapter by this class's name.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CancelJourneyRequest(
    @Json(name = "journeyId") val journeyId: String,
    @Json(name = "tagVehicleAsUnresponsive") val tagVehicleAsUnresponsive: Boolean
)
