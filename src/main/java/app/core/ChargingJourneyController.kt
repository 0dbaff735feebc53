/*
 * Holds the collaborators for a charging journey as public properties, plus a mutable last known
 * location and a sealed set of price-estimation states.
 */
package app.core

import android.location.Location
import de.p72b.geo.google.DirectionsRoute

class ChargingJourneyController(
    val vehicleService: MapStateHolder,
    val journeyBus: ActionStateSource,
    val mapsNavigationService: LocationStore,
    val locationTrackingUseCase: LocationController,
    val getSelectedChargingStation: ChargingStationsHolder,
    val getPriceEstimationRequest: PriceEstimationRepository,
    val getPriceEstimationRoute: DirectionsRouteProvider,
) {
    /**
     * Null until a caller assigns it, because nothing in this class sets it.
     */
    var lastLocation: Location? = null

    /**
     * Three states: idle with no data, a route request alone, or a route request paired with its
     * directions route.
     */
    sealed class PriceEstimationState {
        object IdleState : PriceEstimationState()
        data class Default(val routeRequest: RouteRequest) : PriceEstimationState()
        data class PriceEstimation(
            val routeRequest: RouteRequest,
            val directions: DirectionsRoute,
        ) : PriceEstimationState()
    }
}
