/*
 * Serves directions as an RxJava Single, trying a local route cache before the network. getRoute
 * scans the cache for an entry whose origin and destination fall inside boxes around the requested
 * points and whose mode matches. A hit is emitted directly. On a miss, it calls
 * GeoServiceApi.distance and maps the response. The mapper takes the first route, stores it in the
 * same cache and returns it. The cache is therefore read during getRoute and written only when a
 * network response is mapped.
 */
package app.core

import de.p72b.geo.GeoServiceApi
import de.p72b.geo.google.DirectionsRoute
import de.p72b.geo.google.ResolvedDirections
import io.reactivex.Single
import java.util.Objects
import com.google.android.gms.maps.model.LatLng
import okhttp3.Interceptor
import retrofit2.Converter

open class DirectionsCache @JvmOverloads constructor(
    baseUrl: String,
    channel: String? = null,
    key: String? = null,
    interceptors: MutableList<Interceptor> = ArrayList(),
    networkInterceptors: MutableList<Interceptor> = ArrayList(),
    converterFactories: MutableList<Converter.Factory> = ArrayList(),
    maxEntries: Int = 60,
    cacheSize: Long = 10L * 1024 * 1024
) {
    val cache: DirectionsRouteCache = DirectionsRouteCache(maxEntries)

    init {
        HashMap<String, Any>()
    }

    /**
     * The service is built on the first read of service.value, which happens only on a cache miss
     * in getRoute.
     */
    val service: Lazy<Any?> = lazy(
        GeoServiceProvider(
            baseUrl = baseUrl,
            cacheSize = cacheSize,
            channel = channel,
            key = key,
            interceptors = interceptors,
            networkInterceptors = networkInterceptors,
            converterFactories = converterFactories
        )
    )

    fun getRoute(
        source: LatLng,
        destination: LatLng,
        mode: String,
        sourceRadius: Int,
        destinationRadius: Int
    ): Single<DirectionsRoute> {
        val routeCache: RouteCache = cache
        // Each endpoint gets its own box, so the two radii can differ.
        val sourceBounds = BoundsUtils.boundsAround(source, sourceRadius)
        val destinationBounds = BoundsUtils.boundsAround(destination, destinationRadius)

        // Look for a cached route whose endpoints lie within the given radii and whose mode matches
        var cached: DirectionsRoute? = null
        // The scan is linear and returns the first match in the map's iteration order, not the
        // closest route.
        for (entry in routeCache.map.entries) {
            val origin = entry.value.origin
            // A point is inside when both longitude and latitude lie between the southwest and
            // northeast corners, inclusive. For example, with southwest (52.0, 13.0) and northeast
            // (52.1, 13.1), the point (52.05, 13.02) passes. A null origin never matches.
            val originInBounds = origin != null &&
                    origin.longitude >= sourceBounds.southwest.longitude &&
                    origin.longitude <= sourceBounds.northeast.longitude &&
                    origin.latitude >= sourceBounds.southwest.latitude &&
                    origin.latitude <= sourceBounds.northeast.latitude
            val target = entry.value.destination
            val targetInBounds = target != null &&
                    target.longitude >= destinationBounds.southwest.longitude &&
                    target.longitude <= destinationBounds.northeast.longitude &&
                    target.latitude >= destinationBounds.southwest.latitude &&
                    target.latitude <= destinationBounds.northeast.latitude
            // Mode must be equal exactly, so a route with matching endpoints but a different mode
            // is still a miss.
            if (!originInBounds || !targetInBounds || entry.value.mode != mode) {
                continue
            }
            cached = entry.value.route as DirectionsRoute
            break
        }

        if (cached != null) {
            // A cache hit emits without any network request.
            return SingleJust(cached)
        }

        // Coordinates are sent as "latitude,longitude" strings.
        val request = (service.value as GeoServiceApi)
            .distance(
                "${source.latitude},${source.longitude}",
                "${destination.latitude},${destination.longitude}",
                mode
            )
        val mapper = MapFunction<ResolvedDirections, DirectionsRoute> { response ->
            var route = DirectionsRoute()
            val list = response.list
            // An absent or empty route list yields a new empty DirectionsRoute, and nothing is
            // cached.
            if (list != null && list.isNotEmpty()) {
                route = list[0]
                // Evict one entry when the cache is full, then store the new route
                if (routeCache.map.size == routeCache.maxSize) {
                    // Removes whichever key the key set yields first. One removal per insert keeps
                    // the size at maxSize.
                    val keys = routeCache.map.keys
                    routeCache.map.remove(keys.toTypedArray()[0])
                }
                // The key joins the keys of both endpoints with the mode, so the same trip in
                // another mode is stored separately.
                routeCache.map[routeCache.keyOf(source) + routeCache.keyOf(destination) + mode] =
                    routeCache.Entry(route, source, destination, mode)
            }
            route
        }
        // A null request throws NullPointerException here, before any Single is built.
        Objects.requireNonNull(request)
        return MappedSingle(request, mapper)
    }
}
