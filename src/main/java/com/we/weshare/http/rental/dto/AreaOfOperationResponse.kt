/*
 * A polygon-like area made of LatLongResponse points plus a forbidden flag, both mutable and
 * defaulting to null.
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AreaOfOperationResponse(
    @Json(name = "area")
    var area: List<LatLongResponse>? = null,
    @Json(name = "forbidden")
    var forbidden: Boolean? = null
)
