/*
 * Request body carrying one journey id, serialized under the JSON key journey_id.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class JourneyIdRequest(
        @Json(name = "journey_id")
        val journeyId: String
)
