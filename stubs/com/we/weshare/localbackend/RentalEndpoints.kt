// Stand-in for the backend's vehicles and journeys (AssetsApi on the gateway's "/assets/", RentalApi
// on "/journey/"), part of LocalBackend: the vehicles of each city, its home zone and special
// zones, and the signed-in user's one journey, in memory. The journey moves through
// on_book_ready (bookVehicle), in_trip (startTrip with the account's PIN), in_stopover
// (startStopOver, endStopOver) and back to idle (endTrip, cancelBooking); an ended trip joins the
// trip history. Field names are the JSON names of the app's rental dtos (VehicleResponse,
// JourneyResponse, AreaOfOperationResponse, SpecialZoneResponse).
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Failure
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class RentalEndpoints(private val account: AccountEndpoints, private val tripHistory: TripHistoryEndpoints) {

    class Vehicle(
        val id: String,
        val plate: String,
        val cityId: String,
        var lat: Double,
        var lon: Double,
        val modelName: String = "ID.3",
        val autonomyLevel: Int = 80,
        val autonomyRange: Int = 320,
        val basicFee: Double = 1.0,
        val perMinute: Double = 0.29,
        val perMinuteStopOver: Double = 0.19,
        var isConnected: Boolean = true,
        /** A reward for the trip in this vehicle: its type (PLUG, UNPLUG, RELOCATE) and amount in EUR. */
        val tripReward: Pair<String, Double>? = null,
    )

    /** A zone with a parking fee: [radius] metres around the midpoint. */
    class SpecialZone(val id: String, val cityId: String, val name: String, val lat: Double, val lon: Double,
                      val radius: Double, val fee: Double, val currency: String = "EUR")

    class Journey(
        val id: String,
        val vehicle: Vehicle,
        val profileId: String?,
        val reservedAt: Instant,
        var status: String = "on_book_ready",
        var tripStart: Instant? = null,
        var stopoverSince: Instant? = null,
        var stopoverMinutes: Long = 0,
        var activePricingPackage: Map<String, Any?>? = null,
    )

    val vehicles: MutableList<Vehicle> = CopyOnWriteArrayList(listOf(
        Vehicle("vehicle-1", "B-WS 101", "berlin", 52.5200, 13.4050),
        Vehicle("vehicle-2", "B-WS 102", "berlin", 52.5163, 13.3777, modelName = "e-Golf", autonomyRange = 180),
    ))

    /** Home zones (polygons of lat/lon corners) per city. */
    val homeZones: MutableMap<String, List<Pair<Double, Double>>> = java.util.concurrent.ConcurrentHashMap(mapOf(
        "berlin" to listOf(52.56 to 13.30, 52.56 to 13.50, 52.47 to 13.50, 52.47 to 13.30),
    ))

    /** Zones inside a city's home zone where rentals may not end (polygons of lat/lon corners). */
    val forbiddenZones: MutableMap<String, List<List<Pair<Double, Double>>>> = java.util.concurrent.ConcurrentHashMap()

    val specialZones: MutableList<SpecialZone> = CopyOnWriteArrayList(listOf(
        SpecialZone("zone-ber", "berlin", "Airport BER", 52.3667, 13.5033, 1500.0, 5.0),
    ))

    /** The user's journey while booked or driving; null when idle. */
    @Volatile var journey: Journey? = null

    /** The package [id] on offer for a vehicle model, as a journey carries it (PricePackageEndpoints sets it). */
    var pricePackage: (model: String, id: String) -> Map<String, Any?>? = { _, _ -> null }

    /** How often the booked vehicle's lights were flashed, and whether it was mobilized. */
    @Volatile var flashes = 0
    @Volatile var mobilizedAt: Any? = null

    /** Reservation time before a booking runs out. */
    var reservationTime: Duration = Duration.ofMinutes(15)

    fun routeOn(backend: LocalBackend) {
        val assets = "${LocalBackend.GATEWAY}/assets"
        backend.route("GET", "$assets/getAvailableVehicles", auth = false) { call ->
            val city = call.query("cityId")
            vehicles.filter { it.cityId == city && it.isConnected && journey?.vehicle != it }.map(::vehicleDto)
        }
        backend.route("GET", "$assets/getHomeZone", auth = false) { call ->
            val city = call.query("cityId")
            listOfNotNull(homeZones[city]).map { area(it, forbidden = false) } + forbiddenZones[city].orEmpty().map { area(it, forbidden = true) }
        }
        backend.route("GET", "$assets/getSpecialZones", auth = false) { call ->
            val city = call.query("cityId")
            specialZones.filter { it.cityId == city }.map {
                mapOf("id" to it.id, "radius" to it.radius, "midpoint" to mapOf("lat" to it.lat, "lon" to it.lon),
                    "name" to it.name, "parkingName" to it.name, "fee" to it.fee, "currency" to it.currency)
            }
        }
        val path = "${LocalBackend.GATEWAY}/journey"
        backend.route("GET", "$path/getCurrentJourney") { journeyDto() }
        backend.route("POST", "$path/bookVehicle") { book(it.body()) }
        backend.route("POST", "$path/startTrip") { call ->
            val body = call.body()
            val current = current(body["journey_id"], "on_book_ready", "on_book_waiting")
            if (account.pin == null || body["pin_code"] != account.pin) throw Failure(400, "PERMISSION_DENIED", "Wrong PIN", code = 202)
            current.status = "in_trip"
            current.tripStart = Instant.now()
            journeyDto()
        }
        backend.route("POST", "$path/startStopOver") { call ->
            current(call.body()["journey_id"], "in_trip").apply { status = "in_stopover"; stopoverSince = Instant.now() }
            journeyDto()
        }
        backend.route("POST", "$path/endStopOver") { call ->
            current(call.body()["journey_id"], "in_stopover").apply {
                status = "in_trip"
                stopoverMinutes += Duration.between(stopoverSince, Instant.now()).toMinutes()
                stopoverSince = null
            }
            journeyDto()
        }
        backend.route("POST", "$path/endTrip") { call -> end(current(call.body()["journey_id"], "in_trip", "in_stopover")) }
        backend.route("POST", "$path/cancelBooking") { call ->
            val body = call.body()
            val current = current(body["journeyId"], "on_book_ready", "on_book_waiting")
            // A vehicle tagged as unresponsive is no longer offered.
            if (body["tagVehicleAsUnresponsive"] == true) current.vehicle.isConnected = false
            journey = null
            journeyDto()
        }
        backend.route("POST", "$path/flashVehicleLights") {
            current(null, "on_book_ready", "on_book_waiting", "in_trip", "in_stopover")
            flashes++
            null
        }
        backend.route("POST", "$path/mobilize") { call ->
            current(null, "on_book_ready", "on_book_waiting", "in_trip", "in_stopover")
            mobilizedAt = call.body()["userLocation"]
            null
        }
    }

    private fun area(corners: List<Pair<Double, Double>>, forbidden: Boolean) =
        mapOf("area" to corners.map { mapOf("latitude" to it.first, "longitude" to it.second) }, "forbidden" to forbidden)

    private fun LocalBackend.Call.query(name: String): String =
        exchange.requestURI.query?.split('&')?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it[0] == name }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }
            ?: throw Failure.invalid("$name missing")

    private fun book(body: Map<String, Any?>): Any {
        // The codes are those the app maps (AppUtils): 409 vehicle taken, 4500 status change, 202 PIN.
        val vehicle = vehicles.firstOrNull { it.id == body["vehicleId"] }
            ?: throw Failure(404, "NOT_FOUND", "No vehicle ${body["vehicleId"]}")
        if (journey?.vehicle == vehicle) throw Failure(400, "FAILED_PRECONDITION", "Vehicle ${vehicle.id} is already booked", code = 409)
        if (journey != null) throw Failure(400, "FAILED_PRECONDITION", "A journey is already running", code = 4500)
        if (!vehicle.isConnected) throw Failure(400, "FAILED_PRECONDITION", "Vehicle ${vehicle.id} is not available", code = 409)
        journey = Journey(UUID.randomUUID().toString(), vehicle, body["profileId"] as? String, Instant.now(),
            activePricingPackage = (body["pricingPackageId"] as? String)?.let { pricePackage(vehicle.modelName, it) })
        flashes = 0
        mobilizedAt = null
        return journeyDto()
    }

    /** The running journey, when [id] (if sent) is its id and it is in one of [states]. */
    private fun current(id: Any?, vararg states: String): Journey {
        val current = journey ?: throw Failure(400, "FAILED_PRECONDITION", "No journey is running", code = 4500)
        if (id != null && id != current.id) throw Failure(404, "NOT_FOUND", "No journey $id")
        if (current.status !in states) throw Failure(400, "FAILED_PRECONDITION", "Journey is ${current.status}", code = 4500)
        return current
    }

    /** Ends the trip: the price is the basic fee plus the driven and the stopover minutes. */
    private fun end(current: Journey): Any {
        val now = Instant.now()
        current.stopoverSince?.let { current.stopoverMinutes += Duration.between(it, now).toMinutes() }
        val minutes = Duration.between(current.tripStart, now).toMinutes()
        val v = current.vehicle
        val amount = v.basicFee + (minutes - current.stopoverMinutes) * v.perMinute + current.stopoverMinutes * v.perMinuteStopOver
        tripHistory.record(TripHistoryEndpoints.Trip(v.plate, v.modelName, current.tripStart!!, now,
            "${v.lat}, ${v.lon}", "${v.lat}, ${v.lon}", amount, amount / 1.19, v.basicFee))
        journey = null
        return journeyDto()
    }

    private fun journeyDto(): Any {
        val current = journey ?: return mapOf("status" to "idle")
        return mapOf(
            "id" to current.id,
            "profileId" to current.profileId,
            "reservationStartTime" to ISO.format(current.reservedAt),
            "reservationExpiryDate" to ISO.format(current.reservedAt.plus(reservationTime)),
            "vehicle" to vehicleDto(current.vehicle),
            "currentTripStartingTime" to current.tripStart?.let(ISO::format),
            "status" to current.status,
            "activePricingPackage" to current.activePricingPackage,
        )
    }

    private fun vehicleDto(v: Vehicle): Map<String, Any?> {
        val pricing = mapOf("basicFee" to v.basicFee, "currency" to "EUR", "perDay" to null, "perMinute" to v.perMinute,
            "perMinuteStopOver" to v.perMinuteStopOver, "mileage" to null)
        return mapOf(
            "id" to v.id, "plate" to v.plate, "location" to mapOf("lat" to v.lat, "lon" to v.lon),
            "autonomyLevel" to v.autonomyLevel, "autonomyRange" to v.autonomyRange,
            "iconBaseUrl" to "http://127.0.0.1/icons/${v.modelName}",
            "pricing" to mapOf("pricingId" to "pricing-${v.cityId}", "pricingModels" to mapOf("standard" to pricing, "wesharePlus" to pricing)),
            "cityId" to v.cityId, "serviceId" to "service-${v.cityId}", "modelName" to v.modelName,
            "isCharging" to false, "isImmobilized" to false, "isConnected" to v.isConnected,
            "tripReward" to v.tripReward?.let { (type, amount) -> mapOf("amount" to amount, "currency" to "EUR", "type" to type) },
        )
    }

    private companion object {
        val ISO: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    }
}
