/*
 * Turns a location and a vehicle list into display details for the vehicles in range, nearest
 * first. Each vehicle gets its distance from the navigation service. The list is sorted by that
 * distance and cut at 2000. Each remaining vehicle becomes a VehicleDetails with a formatted
 * distance label, a list-view image path and a fallback icon picked from its model name.
 */
package app.core

import android.location.Location

class NearbyVehicleCombiner<T1, T2, R>(
    private val dependencies: VehicleDependencies,
) : PairCombiner<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun combine(p1: T1, p2: T2): R {
        // p1 must be the Location and p2 the vehicle list; any other types fail these casts.
        val vehicles = p2 as List<VehicleInfo>
        val location = p1 as Location
        // Because the pairs are sorted first, takeWhile stops at the first vehicle at 2000 or
        // more. For example, distances 300, 1500 and 2500 keep only the first two.
        return vehicles.map {
            it to dependencies.navigationService.distanceBetween(it.location, location)
        }
            .sortedWith(compareBy { it.second })
            .takeWhile { it.second < 2000L }
            .map {
                val (vehicle, distance) = it
                val distanceLabel = DistanceFormatter.forLocale().format(distance)
                val thumbnail = dependencies.imagePathResolver.resolve(vehicle.iconBaseUrl, ImageVariant.LIST_VIEW)
                val model = vehicle.modelName
                // Missing or unmatched models fall back to ID_3.
                val carModel = if (!model.isNullOrBlank()) {
                    // The first enum constant, in declaration order, whose label contains the
                    // model text wins.
                    CarModel.values().firstOrNull { it.label.contains(model) } ?: CarModel.ID_3
                } else {
                    CarModel.ID_3
                }
                VehicleDetails(
                    id = vehicle.id,
                    plate = vehicle.vehiclePlate,
                    distance = distanceLabel,
                    autonomyRange = vehicle.autonomy,
                    imageUrl = thumbnail,
                    fallbackResId = dependencies.fallbackImageResolver.getIconResId(carModel),
                    modelName = vehicle.modelName,
                    reward = vehicle.tripReward,
                    promotion = vehicle.promotion,
                    vehicle = vehicle
                )
            }
            .toList() as R
    }
}
