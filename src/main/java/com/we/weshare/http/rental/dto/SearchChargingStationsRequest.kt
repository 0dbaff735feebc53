/*
 * Wraps the one BoundingBoxRequest, under the JSON key boundingBox, for a charging-station search.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchChargingStationsRequest(
    @Json(name = "boundingBox")
    val boundingBox: BoundingBoxRequest,
)
