// Stand-in for the backend's price packages (PricePackagesApi on the gateway's "/journey/"), part
// of LocalBackend: the packages on offer per vehicle model, and the one chosen for the running
// journey (at booking or later), which the journey then carries. Field names are the JSON names of
// PricePackageResponse and UpdatePricePackageRequest.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Failure
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

class PricePackageEndpoints(private val rental: RentalEndpoints) {

    class Package(val id: String, val price: Double, val periodInMins: Int, val included: Int,
                  val perExtraUnit: Double, val currency: String = "EUR")

    /** Vehicle model to the packages on offer for it. */
    val packages: MutableMap<String, List<Package>> = ConcurrentHashMap(mapOf(
        "ID.3" to listOf(Package("pkg-3h", 19.0, 180, 100, 0.29), Package("pkg-1d", 59.0, 1440, 200, 0.29)),
        "e-Golf" to listOf(Package("pkg-3h-golf", 17.0, 180, 100, 0.29)),
    ))

    /** Journey id to the package chosen for it. */
    val chosen: MutableMap<String, String> = ConcurrentHashMap()

    init {
        rental.pricePackage = { model, id -> packages[model].orEmpty().firstOrNull { it.id == id }?.let(::chosenDto) }
    }

    fun routeOn(backend: LocalBackend) {
        val path = "${LocalBackend.GATEWAY}/journey"
        backend.route("GET", "$path/getPricingPackages", auth = false) { call ->
            val model = query(call, "vehicleModel")
            (if (model == null) packages.values.flatten() else packages[model].orEmpty()).map { dto(it, null) }
        }
        backend.route("PUT", "$path/updateTripPricingPackage") { call ->
            val body = call.body()
            val journey = rental.journey ?: throw Failure(400, "FAILED_PRECONDITION", "No journey is running", code = 4500)
            if (body["journeyId"] != journey.id) throw Failure(404, "NOT_FOUND", "No journey ${body["journeyId"]}")
            val item = packages[journey.vehicle.modelName].orEmpty().firstOrNull { it.id == body["pricingPackageId"] }
                ?: throw Failure(404, "NOT_FOUND", "No package ${body["pricingPackageId"]} for this vehicle")
            chosen[journey.id] = item.id
            chosenDto(item).also { journey.activePricingPackage = it }
        }
    }

    /** A chosen package runs out one period from now. */
    private fun chosenDto(item: Package) =
        dto(item, Instant.now().plus(item.periodInMins.toLong(), ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS))

    private fun dto(item: Package, expiry: Instant?) = mapOf(
        "id" to item.id, "price" to item.price, "currency" to item.currency, "periodInMins" to item.periodInMins,
        "mileage" to mapOf("included" to item.included, "perExtraUnit" to item.perExtraUnit),
        "expiryDateTime" to expiry?.let { DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(it) },
    )

    private fun query(call: LocalBackend.Call, name: String): String? = call.exchange.requestURI.rawQuery.orEmpty().split('&')
        .firstOrNull { it.startsWith("$name=") }?.substringAfter('=')?.let { URLDecoder.decode(it, "UTF-8") }
}
