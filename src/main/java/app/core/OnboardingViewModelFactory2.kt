package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Destructures the first definition parameter as the OnboardingVehicle and builds a fresh
 * OnboardingVehicleViewModel on each call, as the vehicle onboarding's factory does.
 */
internal val onboardingViewModelFactory2: Scope.(DefinitionParameters) -> ChargingOnboardingViewModel = { (onboardingVehicle: OnboardingVehicle) ->
    ChargingOnboardingViewModel(
        chargingService = OnboardingVehicleViewModel(onboardingVehicle),
        trackingService = get<TrackingService>(),
        onboardingService = get<RentalStateStore>(),
    )
}
