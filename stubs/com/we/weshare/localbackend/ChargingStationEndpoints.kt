// Stand-in for the assets service's charging stations (ChargingStationApi on the gateway's
// "/assets/"), part of LocalBackend: the stations with their plugs, in memory; a search answers the
// stations inside the asked bounding box. Field names are the JSON names of the app's
// ChargingStationResponse.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Failure
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Serves charging stations from an in-memory list: details by the stationId query parameter (404
 * when unknown), and searches returning stations whose latitude and longitude lie within the box's
 * southWest-to-northEast ranges; a station with no available plugs reports FULL.
 */
class ChargingStationEndpoints {

    class Station(val id: String, val lat: Double, val lon: Double, val street: String, val city: String,
                  val total: Int, var available: Int)

    val stations: MutableList<Station> = CopyOnWriteArrayList(listOf(
        Station("station-1", 52.5219, 13.4132, "Alexanderplatz 1", "Berlin", total = 4, available = 2),
    ))

    fun routeOn(backend: LocalBackend) {
        val assets = "${LocalBackend.GATEWAY}/assets"
        backend.route("GET", "$assets/getChargingStationDetails") { call ->
            val id = call.exchange.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }
                ?.firstOrNull { it[0] == "stationId" }?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }
                ?: throw Failure.invalid("stationId missing")
            dto(stations.firstOrNull { it.id == id } ?: throw Failure(404, "NOT_FOUND", "No charging station $id"))
        }
        backend.route("POST", "$assets/searchChargingStations") { call ->
            @Suppress("UNCHECKED_CAST")
            val box = call.body()["boundingBox"] as? Map<String, Map<String, Double>> ?: throw Failure.invalid("boundingBox missing")
            val ne = box["northEast"] ?: throw Failure.invalid("northEast missing")
            val sw = box["southWest"] ?: throw Failure.invalid("southWest missing")
            stations.filter { it.lat in sw.getValue("lat")..ne.getValue("lat") && it.lon in sw.getValue("lon")..ne.getValue("lon") }
                .map(::dto)
        }
    }

    private fun dto(station: Station) = mapOf(
        "id" to station.id,
        "status" to if (station.available > 0) "AVAILABLE" else "FULL",
        "location" to mapOf(
            "position" to mapOf("latitude" to station.lat, "longitude" to station.lon),
            "address" to mapOf("city" to station.city, "country" to "DE", "street" to station.street, "zipCode" to null),
        ),
        "chargingPoints" to mapOf("total" to station.total.toString(), "available" to station.available.toString()),
    )
}
