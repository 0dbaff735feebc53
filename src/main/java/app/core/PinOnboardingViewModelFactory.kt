package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin definition for [PinEncryptionViewModel], taking the pin and the onboarding flow as parameters. */
val PinOnboardingViewModelFactory: (Scope, DefinitionParameters) -> PinEncryptionViewModel =
        { parametersHolder: Scope, parameters: DefinitionParameters ->
            val (pin: String, onboardingFlow: OnboardingFlow) = parameters

            PinEncryptionViewModel(
                onboardingFlow = onboardingFlow,
                cryptoUtil = parametersHolder.get(),
                pinRepository = parametersHolder.get(),
                analytics = parametersHolder.get(),
                pin = pin,
                sharedPreferenceService = parametersHolder.get()
            )
        }
