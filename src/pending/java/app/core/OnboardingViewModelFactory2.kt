package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Destructures the first definition parameter as the OnboardingVehicle and builds a fresh
 * OnboardingVehicleViewModel on each call. Its dispatchers come from the "TOP_VIEW" binding.
 */
private val onboardingViewModelFactory2: Scope.(DefinitionParameters) -> ChargingOnboardingViewModel = { (onboardingVehicle: OnboardingVehicle) ->
    ChargingOnboardingViewModel(
        onboardingVehicleViewModel = OnboardingVehicleViewModel(
            eventBus = get<EventBus>(),
            dispatchers = get<DispatcherProvider>(qualifier = named("TOP_VIEW")),
            onboardingVehicle = onboardingVehicle,
        ),
        trackingService = get<TrackingService>(),
        rentalStateStore = get<RentalStateStore>(),
    )
}
