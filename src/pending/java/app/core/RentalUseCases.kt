package app.core

class RentalUseCases(
    val rentalRepository: RentalRepository,
    val updateService: UpdateService,
    val vehicleRentalRepository: VehicleRentalRepository,
    val getBusinessProfileUseCase: CurrentBusinessSource,
    val isBusinessProfileSelectedUseCase: AccountServiceHolder2,
    val checkTripHistory: CheckTripHistory,
    val onboardingService: RentalStateStore,
    val damageReportingService: MediaControl,
    val pricePackagesService: StateHolder,
){
    /**
     * This is the only mutable state here, and null means no vehicle action is pending. All other
     * dependencies are fixed at construction.
     */
    var pendingAction: VehicleInfo? = null


}
