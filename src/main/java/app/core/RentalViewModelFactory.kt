/*
 * Koin definition that resolves nine bindings from the scope and passes them to the
 * RegistrationCityViewModel constructor.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RentalViewModelFactory : Function2<Scope, DefinitionParameters, RegistrationCityViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegistrationCityViewModel {
        // Each lookup is cast to the concrete type the constructor needs, so a binding of another
        // type throws ClassCastException here.
        val accountService = scope.get(AccountService::class, null, null) as RegistrationAccountService
        val externalLinkHandler = scope.get(ExternalLinkHandler::class, null, null) as ExternalLinkHandler
        val updateCallback = scope.get(UpdateCallback::class, null, null) as UpdateCallback
        val registrationRepository = scope.get(RegistrationRepository::class, null, null) as RegistrationRepository
        val trackingService = scope.get(TrackingService::class, null, null) as TrackingService
        val cityService = scope.get(CityService::class, null, null) as CityService
        val startNavigation = scope.get(StartNavigation::class, null, null) as StartNavigation
        // The same AccountService binding is requested again and passed as the last constructor
        // argument.
        val clearUnverifiedData = scope.get(AccountService::class, null, null) as RegistrationAccountService
        val notificationManager = scope.get(SnackBarHost::class, null, null) as SnackBarHost
        // Arguments are positional and follow the constructor's order, which differs from the
        // order of the lookups above.
        return RegistrationCityViewModel(
            externalLinkHandler,
            registrationRepository,
            accountService,
            updateCallback,
            notificationManager,
            trackingService,
            cityService,
            startNavigation,
            clearUnverifiedData
        )
    }
}
