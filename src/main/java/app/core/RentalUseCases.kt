package app.core

import com.we.weshare.account.data.Business
import com.we.weshare.http.error.OutdatedAppException
import com.we.weshare.http.rental.dto.JourneyResponse
import com.we.weshare.http.rental.dto.ReserveVehicleRequest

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

    /**
     * Only a vehicle selected on the map is reserved: the selection is kept in [pendingAction] and
     * the user's business profile is looked up. Any other rental fails.
     */
    fun getRentalRequest(rental: Rental): Single<OptionalValue<Business>> =
        if (rental is Rental.VehicleSelected) {
            pendingAction = rental.selection
            getBusinessProfileUseCase.getCurrentBusiness()
        } else {
            Single.error(IllegalArgumentException("Only VehicleSelected is allowed, was $rental"))
        }

    /**
     * Books the pending vehicle with the price package [pricePackageId] (bookVehicle); the business
     * profile goes with it while the user has it selected. An outdated app raises the update event.
     */
    fun getJourneyReservableForPricePackage(business: OptionalValue<Business>, pricePackageId: String?): Single<JourneyResponse> {
        val vehicle = checkNotNull(pendingAction)
        return (isBusinessProfileSelectedUseCase.accountService as RegistrationAccountService)
            .observeBusinessAccountSelected().first(false)
            .flatMap { businessSelected ->
                rentalRepository.reserveVehicle(
                    ReserveVehicleRequest(
                        vehicleId = vehicle.id,
                        cityId = vehicle.cityId,
                        serviceId = vehicle.serviceId,
                        profileId = business.value?.profileId.takeIf { businessSelected },
                        pricingId = vehicle.pricingModelId,
                        pricingPackageId = pricePackageId,
                    )
                )
            }
            .doOnError { if (it is OutdatedAppException) updateService.outdatedAppEvent().value = true }
    }

    fun toJourney(response: JourneyResponse): Journey = rentalRepository.toJourney(response)

    /**
     * The booked journey goes on the journey bus; the last rental's plug reward entries are cleared,
     * and a plug reward of the booked vehicle is kept for the charging onboarding at the trip start.
     */
    fun notifyCallbacks(journey: Journey) {
        rentalRepository.publish(journey)
        onboardingService.clear()
        val vehicle = pendingAction ?: return
        val reward = vehicle.tripReward?.takeIf { it.type == TripRewardType.PLUG } ?: return
        onboardingService.putValue(vehicle.id, CurrencyHelper.createFormatter(reward.amount.currency, "currency", 0, 2).format(reward.amount.value))
    }

}
