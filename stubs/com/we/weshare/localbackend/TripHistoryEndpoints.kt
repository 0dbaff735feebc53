// Stand-in for the backend's trip history (TripHistoryApi on the gateway's "/journey/"), part of
// LocalBackend: the signed-in user's ended trips, in memory, recorded through [record]. Field names
// are the JSON names of the app's trip dtos.
package com.we.weshare.localbackend

import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class TripHistoryEndpoints {

    /** An ended trip in [vehiclePlate]/[vehicleModelName] from [start] to [end]; a [businessId] makes it a business trip. */
    class Trip(
        val vehiclePlate: String,
        val vehicleModelName: String,
        val start: Instant,
        val end: Instant,
        val startStreet: String,
        val endStreet: String,
        val amountWithTax: Double,
        val amountWithoutTax: Double,
        val basicFee: Double,
        val currency: String = "EUR",
        val businessId: String? = null,
        val id: String = UUID.randomUUID().toString(),
    )

    val trips: MutableList<Trip> = CopyOnWriteArrayList()

    fun record(trip: Trip) {
        trips += trip
    }

    fun routeOn(backend: LocalBackend) {
        backend.route("GET", "${LocalBackend.GATEWAY}/journey/getTripHistory") { call ->
            // Business trips are sent only to an app that asks for them.
            val withBusiness = call.header("toggle_include_business_trips") == "true"
            trips.filter { withBusiness || it.businessId == null }
                .sortedByDescending { it.end }
                .map(::tripDto)
        }
    }

    private fun tripDto(trip: Trip) = mapOf(
        "id" to trip.id,
        "startDate" to ISO.format(trip.start),
        "endDate" to ISO.format(trip.end),
        "duration" to Duration.between(trip.start, trip.end).toMinutes(),
        "type" to if (trip.businessId == null) "PERSONAL" else "BUSINESS",
        "businessId" to trip.businessId,
        "vehicle" to mapOf("vehicleId" to trip.vehiclePlate, "vehiclePlate" to trip.vehiclePlate, "vehicleModelName" to trip.vehicleModelName),
        "invoice" to mapOf(
            "amountWithTax" to trip.amountWithTax,
            "amountWithoutTax" to trip.amountWithoutTax,
            "currency" to trip.currency,
            "basicFee" to trip.basicFee,
        ),
        "startLocation" to address(trip.startStreet),
        "endLocation" to address(trip.endStreet),
    )

    private fun address(street: String) = mapOf("streetAddress" to street, "postalCode" to null, "locality" to null, "country" to null)

    private companion object {
        /** The form DateFormattingService.parseDate reads. */
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    }
}
