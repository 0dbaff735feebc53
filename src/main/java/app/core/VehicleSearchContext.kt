/*
 * Turns each map vehicle selection into a special-zone lookup for the vehicle's city. It reports
 * the first zone, in API order, whose circle contains the vehicle, along with its parking fee
 * details. Because the search uses switchMapSingle, a new selection drops any lookup still pending
 * for the previous one.
 */
package app.core

import io.reactivex.Observable

public class VehicleSearchContext(
    private val cityService: CityService,
    private val locationService: LocationSource,
    public val apiWrapper: RentalApi2,
    public val vehicleRentalRepository: MapStateHolder,
) {
    /**
     * Whether the vehicle selected on the map stands in one of its city's special zones (a parking
     * fee applies): the first zone whose radius holds it, else Unavailable.
     */
    public operator fun invoke(): Observable<AvailabilityState> =
        vehicleRentalRepository.selectedVehicle.switchMapSingle { selected ->
            val vehicle = selected.vehicle
                ?: return@switchMapSingle Single.just<AvailabilityState>(AvailabilityState.Unavailable)
            apiWrapper.getSpecialZones(vehicle.cityId).map { zones ->
                zones.firstOrNull { it.holds(vehicle.location) }
                    ?.let { AvailabilityState.Available(it.name, it.parkingName, it.fee, it.currency) }
                    ?: AvailabilityState.Unavailable
            }
        }

    /**
     * Circle test: Android writes the metre distance from zone midpoint to vehicle into
     * distance[0], and the comparison is inclusive, so a vehicle exactly on the radius counts as
     * inside.
     */
    private fun SpecialZone.holds(location: WeLocation): Boolean {
        val distance = FloatArray(1)
        android.location.Location.distanceBetween(midpoint.latitude, midpoint.longitude,
            location.latitude, location.longitude, distance)
        return distance[0] <= radius
    }

    public sealed class AvailabilityState {
        public data class Available(val name: String, val parkingName: String, val fee: Double, val currency: String) : AvailabilityState()
        public object Unavailable : AvailabilityState()
    }

}
