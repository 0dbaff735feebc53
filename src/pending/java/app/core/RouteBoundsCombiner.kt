package app.core

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class RouteBoundsCombiner<T1, T2, T3, R>(private val locationSource: VehicleScreenDependencies) :
    TripleFunction<T1, T2, T3, R> {

    override fun combine(t1: T1, t2: T2, t3: T3): R {
        // Unchecked casts: t1, t2 and t3 must be MapState, a polygon list and RouteResult.
        val route = t3 as RouteResult
        val polygons = t2 as List<Polygon?>
        val map = t1 as MapState
        val polyLine = route.route?.polyLine
        val bounds = if (polyLine != null) {
            // bounds around every point of the route
            LatLngBounds.Builder().apply {
                polyLine.decodePath().forEach { include(it) }
            }.build()
        } else {
            val vehiclePosition = map.vehicle
                ?.location?.toLatLng()
            // With no route polyline and no vehicle location, bounds stay null.
            vehiclePosition?.let {
                // Without a last known device location the vehicle position is used, giving
                // single-point bounds.
                val lastKnownPosition = locationSource.locationTrackingUseCase.lastKnownLocation()?.let {
                    LatLng(it.latitude, it.longitude)
                } ?: it

                val vehicleLocation = android.location.Location("custom").apply {
                    latitude = it.latitude
                    longitude = it.longitude
                }

                val currentLocation = android.location.Location("custom").apply {
                    latitude = lastKnownPosition.latitude
                    longitude = lastKnownPosition.longitude
                }

                // distanceTo gives metres, so dividing by 1000 compares kilometres; 4200 m gives
                // 4.2, which includes both markers.
                val showBothMarkers = vehicleLocation.distanceTo(currentLocation) / 1000f < 5f

                LatLngBounds.Builder().apply {
                    include(it)
                    // Including the vehicle point twice keeps the bounds around the vehicle alone.
                    include(if (showBothMarkers) { lastKnownPosition } else it)
                }.build()
            }
        }
        return RouteResultFactory.create(bounds, polygons) as R
    }
}
