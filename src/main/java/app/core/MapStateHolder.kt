package app.core

import io.reactivex.Observable

/** The vehicles of the selected city, as the map, the list and the scheduler use them. */
interface MapStateHolder {
    fun observeVehicles(): Observable<List<VehicleInfo>>

    /** Loads the vehicles again; observers get the new list. */
    fun refresh()

    /** The vehicle selected on the map, empty while none is. */
    val selectedVehicle: Observable<SelectedVehicleOptional>

    /** Selects [vehicle] on the map, or none. */
    fun selectVehicle(vehicle: VehicleInfo?)

    data class SelectedVehicleOptional(val vehicle: VehicleInfo? = null)
}
