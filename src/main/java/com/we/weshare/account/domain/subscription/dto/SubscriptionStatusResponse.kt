/*
 * Models the subscription status payload as a Moshi-mapped data class.
 */
package com.we.weshare.account.domain.subscription.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only estimatedCycleEnd may be null or absent; the JSON key trialMonth fills trailMonth and
 * calculationDateTime fills calculationDate.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SubscriptionStatusResponse(
    @Json(name = "events")
    val events: List<EventResponse>,
    @Json(name = "status")
    val status: StatusResponse,
    @Json(name = "renew")
    val renew: Boolean,
    @Json(name = "remainingDays")
    val remainingDays: Double,
    @Json(name = "trialMonth")
    val trailMonth: Boolean,
    @Json(name = "calculationDateTime")
    val calculationDate: String,
    @Json(name = "estimatedCycleEnd")
    val estimatedCycleEnd: String?,
    @Json(name = "billingCycle")
    val billingCycleDuration: Int
)
