/*
 * Combines the selected vehicle, a padding list and an optional directions route into optional map
 * bounds for an RxJava three-source combine. A route polyline takes priority, and the bounds cover
 * its decoded path. Otherwise the bounds include the vehicle, plus the last known device location
 * when it is under 5 km away. With no vehicle location, the result holds null.
 */
package app.core

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import de.p72b.geo.google.DirectionsRoute
import io.reactivex.functions.Function3

class RouteBoundsCombiner(private val locationSource: VehicleScreenDependencies) :
    Function3<MapStateHolder.SelectedVehicleOptional, List<Int>, OptionalValue<DirectionsRoute>, OptionalValue<MapBounds>> {

    override fun apply(map: MapStateHolder.SelectedVehicleOptional, padding: List<Int>, route: OptionalValue<DirectionsRoute>): OptionalValue<MapBounds> {
        val polyLine = route.value?.polyLine
        val bounds = if (polyLine != null) {
            // bounds around every point of the route
            LatLngBounds.Builder().apply {
                polyLine.decodePath().forEach { include(it) }
            }.build()
        } else {
            val vehiclePosition = map.vehicle
                ?.location?.toLatLng()
            vehiclePosition?.let {
                // With no last known device location, the vehicle position stands in, so the
                // distance below is zero and the bounds shrink to the vehicle alone.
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

                // distanceTo returns metres, so 4200 m becomes 4.2 km, which is under 5, and both
                // markers are shown.
                val showBothMarkers = vehicleLocation.distanceTo(currentLocation) / 1000f < 5f

                LatLngBounds.Builder().apply {
                    include(it)
                    include(if (showBothMarkers) { lastKnownPosition } else it)
                }.build()
            }
        }
        return OptionalValue(bounds?.let { MapBounds.create(it, padding) })
    }
}
