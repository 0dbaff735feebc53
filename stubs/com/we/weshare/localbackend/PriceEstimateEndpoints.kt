// Stand-in for the journey service's trip-price estimate (RentalApi.estimateJourneyPrice, POST
// calculateTripPrice on the gateway's "/journey/"), part of LocalBackend: the price of the trip
// the app describes (driving minutes, stopover minutes, round trip) in the vehicle's standard
// tariff and in the WeShare+ price list. Field names are the JSON names of
// EstimateJourneyPriceRequest and EstimateJourneyPriceResponse.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Failure

class PriceEstimateEndpoints(private val rental: RentalEndpoints, private val subscription: SubscriptionEndpoints) {

    fun routeOn(backend: LocalBackend) {
        backend.route("POST", "${LocalBackend.GATEWAY}/journey/calculateTripPrice", auth = false) { estimate(it.body()) }
    }

    private fun estimate(body: Map<String, Any?>): Map<String, Any?> {
        val vehicle = rental.vehicles.firstOrNull { it.id == body["vehicleId"] }
            ?: throw Failure(404, "NOT_FOUND", "No vehicle ${body["vehicleId"]}")
        val duration = (body["duration"] as? Number)?.toInt() ?: throw Failure.invalid("duration missing")
        val stopover = (body["stopOverDuration"] as? Number)?.toInt() ?: throw Failure.invalid("stopOverDuration missing")
        // A round trip drives the way back as well.
        val driving = if (body["isRoundTrip"] == true) 2 * duration else duration
        val plus = subscription.wesharePlus
        return mapOf(
            "currency" to "EUR",
            "standard" to total(vehicle.basicFee, vehicle.perMinute, vehicle.perMinuteStopOver, driving, stopover),
            "wesharePlus" to total(plus.number("basicFee"), plus.number("perMinute"), plus.number("perMinuteStopOver"), driving, stopover),
        )
    }

    private fun total(basicFee: Double, perMinute: Double, perStopoverMinute: Double, driving: Int, stopover: Int) =
        mapOf("totalPrice" to Math.round((basicFee + driving * perMinute + stopover * perStopoverMinute) * 100) / 100.0)

    private fun Map<String, Any?>.number(key: String) = (this[key] as Number).toDouble()
}
