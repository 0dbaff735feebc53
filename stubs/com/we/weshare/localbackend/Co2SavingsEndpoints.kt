// Stand-in for the journey service's CO2 savings of a finished journey (RentalApi.getCo2Savings on
// the gateway's "/journey/"), part of LocalBackend: the kilometres driven per journey, in memory
// (record), and the CO2 they saved against a combustion car of 120 g/km. Field names are the JSON
// names of the app's Co2SavingsResponse.
package com.we.weshare.localbackend

import com.we.weshare.localbackend.LocalBackend.Failure
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class Co2SavingsEndpoints {

    /** Kilometres driven, per journey id. */
    val distances: MutableMap<String, Int> = ConcurrentHashMap()

    fun record(journeyId: String, distanceKm: Int) {
        distances[journeyId] = distanceKm
    }

    fun routeOn(backend: LocalBackend) {
        backend.route("GET", "${LocalBackend.GATEWAY}/journey/getCo2Savings") { call ->
            val journeyId = query(call, "journeyId") ?: throw Failure.invalid("No journeyId")
            val distance = distances[journeyId] ?: throw Failure(404, "NOT_FOUND", "No finished journey $journeyId")
            mapOf(
                "co2Saved" to distance * GRAMS_PER_KM,
                "distance" to distance,
                "imagePath" to "",
                "bandText" to "",
                "bandHeader" to "",
            )
        }
    }

    private fun query(call: LocalBackend.Call, name: String): String? =
        call.exchange.requestURI.rawQuery?.split('&')
            ?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it[0] == name }
            ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

    companion object {
        const val GRAMS_PER_KM = 120
    }
}
