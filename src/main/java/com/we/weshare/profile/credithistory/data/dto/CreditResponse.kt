/*
 * Holds one credit item: its id, description, source, currency, available amount, and validity
 * start and end dates, kept as strings. Every property is required and non-null.
 */
package com.we.weshare.profile.credithistory.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreditResponse(
    @Json(name = "itemId")
    val itemId: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "source")
    val source: String,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "availableAmount")
    val availableAmount: Double,
    @Json(name = "validityStartDate")
    val validityStartDate: String,
    @Json(name = "validityEndDate")
    val validityEndDate: String,
)
