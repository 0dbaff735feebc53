package app.core

/**
 * Both dependencies are fixed at construction and cannot be reassigned.
 */
class RentalLocationState(
    val locationService: LocationSource,
    val vehicleRentalRepository: VehicleRentalRepository
)
