// Stand-in for the backend's subscription service (SubscriptionApi on "account_domain_retrofit",
// the gateway's "/accounts/"), part of LocalBackend: the signed-in user's WeShare+ subscription,
// its events and the two price lists, in memory. The backend takes the payment: activation needs a
// payment method on file ([paymentMethod]), else it fails with the code the app maps to
// ActivateSubscriptionException (6000). Field names are the JSON names of the app's dtos.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Failure
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CopyOnWriteArrayList

class SubscriptionEndpoints {

    /** PricingResponse fields of the standard tariff and of WeShare+ (planFee: the monthly fee). */
    val standard: MutableMap<String, Any?> = mutableMapOf("basicFee" to 1.0, "currency" to "EUR",
        "perMinute" to 0.29, "perMinuteStopOver" to 0.19, "perDay" to 59.0, "planFee" to null)
    val wesharePlus: MutableMap<String, Any?> = mutableMapOf("basicFee" to 0.0, "currency" to "EUR",
        "perMinute" to 0.24, "perMinuteStopOver" to 0.14, "perDay" to 49.0, "planFee" to 4.99)

    /** The user's payment method on file (null: none), as the payment service keeps it. */
    @Volatile var paymentMethod: Map<String, Any?>? = null

    @Volatile var status = "INACTIVE"
    @Volatile var renew = false
    @Volatile var cycleStart: ZonedDateTime? = null
    var billingCycleDays = 30
    /** EventResponse: date and eventType (ACTIVATED, CANCELED, STARTED, EXPIRED, RENEW, ...). */
    val events: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    fun routeOn(backend: LocalBackend) {
        val path = "${LocalBackend.GATEWAY}/accounts"
        backend.route("GET", "$path/subscriptionStatus") { subscriptionStatus() }
        backend.route("GET", "$path/getPricing") { mapOf("standard" to standard, "wesharePlus" to wesharePlus) }
        backend.route("POST", "$path/activateSubscription") { activate(); true }
        backend.route("POST", "$path/cancelSubscription") { cancel(); true }
    }

    private fun now() = ZonedDateTime.now(ZoneOffset.UTC)

    private fun cycleEnd() = cycleStart?.plusDays(billingCycleDays.toLong())

    /** A cancelled subscription ends with its cycle; a renewing one starts its next cycle. */
    private fun advance() {
        val end = cycleEnd() ?: return
        if (status != "ACTIVE" || now().isBefore(end)) return
        if (renew) {
            cycleStart = end
            events += event("RENEW", end)
        } else {
            status = "EXPIRED"
            events += event("EXPIRED", end)
        }
        advance()
    }

    private fun subscriptionStatus(): Map<String, Any?> {
        advance()
        val end = cycleEnd()
        val remaining = if (status == "ACTIVE" && end != null) Duration.between(now(), end).toMinutes() / (24.0 * 60) else 0.0
        return mapOf(
            "events" to events.toList(),
            "status" to status,
            "renew" to renew,
            "remainingDays" to remaining,
            // The first month is free for a user who never had the subscription.
            "trialMonth" to events.none { it["eventType"] == "ACTIVATED" },
            "calculationDateTime" to ISO.format(now()),
            "estimatedCycleEnd" to end?.let { ISO.format(it) },
            "billingCycle" to billingCycleDays,
        )
    }

    private fun activate() {
        advance()
        if (paymentMethod == null) throw Failure(400, "FAILED_PRECONDITION", "No payment method on file", code = 6000)
        if (status == "ACTIVE" && renew) throw Failure(400, "FAILED_PRECONDITION", "Subscription already active")
        if (status != "ACTIVE") {
            cycleStart = now()
            status = "ACTIVE"
            events += event("STARTED", cycleStart!!)
        }
        renew = true
        events += event("ACTIVATED", now())
    }

    private fun cancel() {
        advance()
        if (status != "ACTIVE" || !renew) throw Failure(400, "FAILED_PRECONDITION", "No renewing subscription to cancel")
        renew = false
        events += event("CANCELED", now())
    }

    private fun event(type: String, at: ZonedDateTime) = mapOf("date" to ISO.format(at), "eventType" to type)

    private companion object {
        /** The form DateFormattingService.parseDate reads. */
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }
}
