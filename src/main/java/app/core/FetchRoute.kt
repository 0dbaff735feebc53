package app.core

import de.p72b.geo.GeoServiceApi
import de.p72b.geo.google.DirectionsRoute
import io.reactivex.Single
import java.util.Locale

/** Looks up the first route for a request through the directions service; none found is an empty route. */
class FetchRoute(private val geoService: GeoServiceApi) {
    operator fun invoke(request: RouteRequest): Single<DirectionsRoute> = geoService.distance(
        "${request.origin.latitude},${request.origin.longitude}",
        "${request.destination.latitude},${request.destination.longitude}",
        request.travelMode.name.lowercase(Locale.ROOT),
    ).map { it.list?.firstOrNull() ?: DirectionsRoute() }
}
