package app.core

import kotlinx.coroutines.rx2.await

class GetOnboardingFlowContinuation(
    private val flowParams: VehicleInfo,
    private val useCase: OnboardingCoordinator
) {
    suspend operator fun invoke(): OnboardingState {
        val modelName = flowParams.modelName
        val baseUrl = flowParams.iconBaseUrl
        // A blank name, or one no label contains, falls back to ID_3. Otherwise the first enum in
        // declaration order whose label contains the name wins.
        val vehicleModel = when {
            modelName.isNullOrBlank() -> CarModel.ID_3
            else -> CarModel.values().firstOrNull { it.label.contains(modelName) } ?: CarModel.ID_3
        }
        // The onboarding screens draw the vehicle from its image base URL.
        val onboardingVehicleModel = OnboardingVehicle(
            vehicleModel = vehicleModel,
            baseUrl = baseUrl
        )

        // Step 1: Check if vehicle-specific onboarding needs to be shown
        val vehicleId = flowParams.id
        // Vehicle onboarding takes priority, so the later check runs only when this status says
        // not to show it.
        val status = useCase.getVehicleOnboardingStatusUseCase(onboardingVehicleModel).await()
        if (status.shouldShowOnboarding) {
            return OnboardingState.VehicleOnboarding(onboardingVehicleModel)
        }

        // Step 2: Check if charging bonus onboarding needs to be shown (a plug reward stored for
        // this vehicle)
        if (useCase.isChargingBonusOnboardingDoneUseCase(vehicleId)) {
            return OnboardingState.ChargingBonusOnboarding(onboardingVehicleModel)
        }

        // Step 3: If everything is done, return OnboardingDone
        return OnboardingState.OnboardingDone
    }
}
