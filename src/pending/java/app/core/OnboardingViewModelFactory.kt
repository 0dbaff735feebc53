package app.core

import com.we.weshare.onboarding.OnboardingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin definition: the first parameter must be the vehicle and the second the help config, in that
 * order at the call site.
 */
internal class OnboardingViewModelFactory : LambdaBase(2), TwoArgFunction<Scope, DefinitionParameters, OnboardingViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnboardingViewModel {
        val onboardingVehicle = parameters.component1<OnboardingVehicle>()
        val helpConfig = parameters.component2<List<Any?>>()
        val trackingService = scope.get<TrackingService>()
        val booleanStateSource = scope.get<BooleanStateSource>()
        val repositoryHolder = scope.get<OnboardingRepositoryHolder>()
        val imagePathResolver = scope.get<ImagePathResolver>()
        // The qualifier must match the name the fallback resolver is registered under.
        val qualifier = named("TOP_VIEW")
        val fallbackImageResolver = scope.get<FallbackImageResolver>(qualifier)
        val imageProvider = OnboardingImageProvider(
            imagePathResolver,
            fallbackImageResolver,
            onboardingVehicle = onboardingVehicle
        )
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
        /**
         * One shared factory instance.
         */
        val instance: OnboardingViewModelFactory = OnboardingViewModelFactory()
    }
}
