package app.core

class VehicleServiceController(val vehicleService: VehicleService) {
    fun setEnabled(enabled: Boolean) {
        // Passes null as the first argument, so only the enabled flag is supplied.
        vehicleService.refresh(null, enabled)
    }
}
