package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Which onboarding follows a trip start ([GetOnboardingFlowContinuation]): the vehicle onboarding
 * while its status says so, else the charging onboarding of a vehicle with a stored plug reward.
 */
class OnboardingCoordinator(
    private val getOnboardingStatus: GetOnboardingStatus,
    private val onboardingService: RentalStateStore,
    private val ioDispatcher: CoroutineDispatcher
) {
    val getVehicleOnboardingStatusUseCase: GetOnboardingStatus
        get() = getOnboardingStatus

    /** True while the plug reward stored in the onboarding preferences is this vehicle's. */
    suspend fun isChargingBonusOnboardingDoneUseCase(vehicleId: String): Boolean =
        withContext(ioDispatcher) { onboardingService.hasEntry(vehicleId) }

    suspend operator fun invoke(vehicle: VehicleInfo): OnboardingState =
        GetOnboardingFlowContinuation(vehicle, this).invoke()
}
