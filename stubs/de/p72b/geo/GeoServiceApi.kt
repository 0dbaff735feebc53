// Stand-in for the de.p72b geo library's GeoServiceApi (its client of Google's Directions API; the
// library is not served to this build and Google cannot be reached from here): every lookup fails
// as an unreachable service does.
package de.p72b.geo

import de.p72b.geo.google.ResolvedDirections
import io.reactivex.Single
import java.io.IOException

class GeoServiceApi {
    /** The routes from [origin] to [destination] ("lat,lng") for [mode]. */
    fun distance(origin: String, destination: String, mode: String): Single<ResolvedDirections> =
        Single.error(IOException("Directions service not reachable"))
}
