package app.core

import io.reactivex.functions.Predicate

/** The map view model's filters. */
object PredicateFunctions {
    /** Route states other than idle. */
    @JvmField
    val IS_NOT_NONE = Predicate<ChargingJourneyController.PriceEstimationState> {
        it != ChargingJourneyController.PriceEstimationState.IdleState
    }

    /** Charging stations are loaded only at city zoom; below it the map shows cities. */
    @JvmField
    val IS_ZOOM_SUFFICIENT = Predicate<Viewport> { it.zoomLevel.speed >= CHARGING_STATIONS_ZOOM }

    private const val CHARGING_STATIONS_ZOOM = 10f

    /** The reserve button follows a vehicle selected while no journey runs. */
    @JvmField
    val RENTAL_FILTER = Predicate<Rental> { it is Rental.VehicleSelected }
}
