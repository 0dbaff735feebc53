/*
 * Groups a map state holder, location controller and directions-route provider into one value
 * object.
 */
package app.core

class VehicleScreenDependencies(
    val vehicleService: MapStateHolder,
    val locationTrackingUseCase: LocationController,
    val getPriceEstimationRoute: DirectionsRouteProvider,
)
