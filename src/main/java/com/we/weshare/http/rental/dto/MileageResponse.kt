/*
 * Pairs an Int read from the key "included" with a Double read from the key "perExtraUnit".
 */
package com.we.weshare.http.rental.dto

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MileageResponse(
    @Json(name = "included")
    val included: Int,
    @Json(name = "perExtraUnit")
    val perExtraUnit: Double
)
