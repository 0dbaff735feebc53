/*
 * Koin definition function that builds a RegistrationViewModel2 by resolving five dependencies
 * from the given scope, ignoring the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PricingViewModelFactory2 : (Scope, DefinitionParameters) -> RegistrationViewModel2 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegistrationViewModel2 {
        val navigationService = scope.get<StartNavigation>()
        val tracking = scope.get<TrackingService>()
        val sessionState = scope.get<RegistrationState>()
        val cityService = scope.get<CityService>()
        val notificationManager = scope.get<SnackBarHost>()
        // Argument order must match the constructor: navigation, tracking, registration state,
        // city service, snackbar host.
        return RegistrationViewModel2(
            navigationService, tracking, sessionState, cityService, notificationManager
        )
    }
}
