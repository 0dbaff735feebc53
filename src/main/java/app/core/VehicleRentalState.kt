package app.core

/**
 * Groups the journey bus, the vehicles and the price estimation source.
 */
class VehicleRentalState(
    val vehicleRentalRepository: ActionStateSource,
    val vehicleService: MapStateHolder,
    val getPriceEstimationState: PriceEstimationSource
)
