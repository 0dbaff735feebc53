package app.core

/** Deselects the vehicle selected on the map ([MapStateHolder] is the app's vehicle service). */
class VehicleServiceController(val vehicleService: MapStateHolder) {
    fun setEnabled(enabled: Boolean) {
        // Clears the map's selection; MapStateHolder takes no flag with it.
        vehicleService.selectVehicle(null)
    }
}
