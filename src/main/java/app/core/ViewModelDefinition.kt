/*
 * Koin definition that builds a RegistrationAccountService by resolving each dependency from the
 * current scope, ignoring definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every type requested through get must be resolvable in the scope, or Koin throws when this
 * definition runs.
 */
val viewModelDefinition: Scope.(DefinitionParameters) -> RegistrationAccountService = {
    RegistrationAccountService(
        errorHandler = get<ErrorHandler>(),
        authRepository = get<ExternalLinkHandler>(),
        registrationRepository = get<RegistrationRepository>(),
        subscriptionRepository = get<SubscriptionRepository>(),
        tracking = get<TrackingService>(),
        sharedPreferenceService = get<SharedPreferenceService>(),
    )
}
