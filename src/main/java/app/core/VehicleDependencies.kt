/*
 * Bundles the map, navigation, location and image-path services into one holder.
 */
package app.core

class VehicleDependencies(
    val vehicleService: MapStateHolder,
    val navigationService: LocationStore,
    val locationService: LocationSource,
    val imagePathResolver: ImagePathResolver,
    val fallbackImageResolver: FallbackImageResolver
)
