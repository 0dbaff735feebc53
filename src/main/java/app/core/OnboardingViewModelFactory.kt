/*
 * Koin definition that assembles an OnboardingViewModel: the vehicle and help config come from the
 * caller's parameters, the tracking, state and repository services come from the scope, and an
 * OnboardingVehicleViewModel built from the same vehicle is passed as the image provider.
 */
package app.core

import com.we.weshare.onboarding.OnboardingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class OnboardingViewModelFactory : (Scope, DefinitionParameters) -> OnboardingViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnboardingViewModel {
        // Parameters are read by position, so the caller must pass the vehicle first and the help
        // config list second.
        val onboardingVehicle = parameters.component1<OnboardingVehicle>()
        val helpConfig = parameters.component2<List<HelpConfigItem>>()
        val trackingService = scope.get<TrackingService>()
        val booleanStateSource = scope.get<BooleanStateSource>()
        val repositoryHolder = scope.get<OnboardingRepositoryHolder>()
        val imageProvider = OnboardingVehicleViewModel(onboardingVehicle)
        return OnboardingViewModel(
            onboardingVehicle,
            trackingService,
            booleanStateSource,
            repositoryHolder,
            helpConfig,
            imageProvider
        )
    }

    companion object {
        val instance: OnboardingViewModelFactory = OnboardingViewModelFactory()
    }
}
