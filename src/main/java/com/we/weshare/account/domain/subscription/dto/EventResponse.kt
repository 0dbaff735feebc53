/*
 * Holds one subscription event as read from JSON, with its date kept as a raw string and its type
 * as an enum.
 */
package com.we.weshare.account.domain.subscription.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EventResponse (
    @Json(name = "date") val date: String,
    @Json(name = "eventType") val eventType: EventTypeResponse,
)
