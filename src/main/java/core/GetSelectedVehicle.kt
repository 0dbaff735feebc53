package core

import app.core.MapStateHolder
import io.reactivex.Observable

/** The vehicle selected on the map. */
class GetSelectedVehicle(private val vehicleService: MapStateHolder) {
    operator fun invoke(): Observable<MapStateHolder.SelectedVehicleOptional> = vehicleService.selectedVehicle
}
