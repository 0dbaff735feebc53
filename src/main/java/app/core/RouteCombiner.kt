package app.core

import android.location.Location
import core.TravelMode
import io.reactivex.functions.Function4

/**
 * The route the map shows from the user's location: while a trip runs, to the selected charging
 * station (driving); before it, to the booked or selected vehicle (walking); none without a
 * location or a target.
 */
class RouteCombiner(private val controller: ChargingJourneyController) :
    Function4<MapStateHolder.SelectedVehicleOptional, Journey, OptionalValue<Location>, OptionalValue<ChargingStation>, ChargingJourneyController.PriceEstimationState> {

    override fun apply(
        selected: MapStateHolder.SelectedVehicleOptional,
        journey: Journey,
        userLocation: OptionalValue<Location>,
        chargingStation: OptionalValue<ChargingStation>,
    ): ChargingJourneyController.PriceEstimationState {
        val location = userLocation.value ?: return ChargingJourneyController.PriceEstimationState.IdleState
        controller.lastLocation = location
        val origin = WeLocation(location.latitude, location.longitude)
        val station = chargingStation.value
        val vehicle = journey.vehicle ?: selected.vehicle
        val request = when {
            journey.isInTripOrStopover() -> station?.let { RouteRequest(origin, it.location, TravelMode.DRIVING) }
            vehicle != null -> RouteRequest(origin, vehicle.location, TravelMode.WALKING)
            else -> null
        }
        return request?.let { ChargingJourneyController.PriceEstimationState.Default(it) }
            ?: ChargingJourneyController.PriceEstimationState.IdleState
    }
}
