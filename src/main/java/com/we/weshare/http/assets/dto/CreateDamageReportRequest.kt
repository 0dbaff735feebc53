/*
 * Holds the body of a damage report for Moshi, where the byUser property travels under the JSON
 * key wasCausedDuringTrip and description may be null.
 */
package com.we.weshare.http.assets.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateDamageReportRequest(
    @Json(name = "journeyId") val journeyId: String,
    @Json(name = "vehicleId") val vehicleId: String,
    @Json(name = "area") val area: String,
    @Json(name = "description") val description: String?,
    @Json(name = "wasCausedDuringTrip") val byUser: Boolean,
)
