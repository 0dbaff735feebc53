package app.core

import io.reactivex.Observable

/**
 * Holds a MapStateHolder under the name vehicleService; invoked, it gives the map's selected
 * marker: the selected vehicle, or none.
 */
class VehicleServiceHolder(val vehicleService: MapStateHolder) {
    operator fun invoke(): Observable<JourneyStateEvent> = vehicleService.selectedVehicle.map { selected ->
        selected.vehicle?.let { JourneyStateEvent.Vehicle(it, it.modelName, null) } ?: JourneyStateEvent.None
    }
}
