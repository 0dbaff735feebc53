// Stand-in for the de.p72b geo library's GeoServiceApi (its client of Google's Directions API; the
// library is not served to this build and Google cannot be reached from here): a lookup answers
// one route, the straight line from origin to destination, its great-circle length and the time
// it takes at city speed (30 km/h driving, 5 km/h walking).
package de.p72b.geo

import de.p72b.geo.google.DirectionsRoute
import de.p72b.geo.google.ResolvedDirections
import io.reactivex.Single
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

class GeoServiceApi {
    /** The routes from [origin] to [destination] ("lat,lng") for [mode]. */
    fun distance(origin: String, destination: String, mode: String): Single<ResolvedDirections> = Single.fromCallable {
        val (lat1, lng1) = origin.split(',').map(String::toDouble)
        val (lat2, lng2) = destination.split(',').map(String::toDouble)
        val a = sin(Math.toRadians(lat2 - lat1) / 2).let { it * it } +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(Math.toRadians(lng2 - lng1) / 2).let { it * it }
        val meters = 2 * EARTH_RADIUS_M * asin(sqrt(a))
        val line = DirectionsRoute.PolyLine(encode(lat1, lng1, 0, 0) + encode(lat2, lng2, lat1, lng1))
        ResolvedDirections(listOf(DirectionsRoute(line, DirectionsRoute.Distance(meters.roundToLong()),
            DirectionsRoute.Duration((meters / (if (mode == "walking") WALKING_SPEED_MPS else CITY_SPEED_MPS)).roundToLong()))))
    }

    /** One point of Google's encoded polyline format, as the offset from the previous one. */
    private fun encode(lat: Double, lng: Double, prevLat: Number, prevLng: Number): String =
        listOf(lat to prevLat.toDouble(), lng to prevLng.toDouble()).joinToString("") { (value, prev) ->
            var delta = Math.round(value * 1e5) - Math.round(prev * 1e5)
            delta = if (delta < 0) (delta shl 1).inv() else delta shl 1
            buildString {
                while (delta >= 0x20) {
                    append(((0x20 or (delta and 0x1f).toInt()) + 63).toChar())
                    delta = delta shr 5
                }
                append((delta + 63).toInt().toChar())
            }
        }

    private companion object {
        const val EARTH_RADIUS_M = 6_371_000.0
        const val CITY_SPEED_MPS = 30 / 3.6
        const val WALKING_SPEED_MPS = 5 / 3.6
    }
}
