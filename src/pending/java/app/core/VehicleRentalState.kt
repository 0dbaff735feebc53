package app.core

/**
 * Groups the rental repository, map state and price estimation source.
 */
class VehicleRentalState(
    val vehicleRentalRepository: VehicleRentalRepository,
    val vehicleService: MapStateHolder,
    val getPriceEstimationState: PriceEstimationSource
)
