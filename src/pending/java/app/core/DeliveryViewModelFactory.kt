/*
 * Koin definition that builds a DeliveryViewModel from the scope's ExternalLinkHandler,
 * CityService and SnackBarHost bindings, passed in that order; a binding of another type fails its
 * cast.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeliveryViewModelFactory : Function2<Scope, DefinitionParameters, DeliveryViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeliveryViewModel {
        return DeliveryViewModel(scope.get(ExternalLinkHandler::class,
            null,
            null) as ExternalLinkHandler,
            scope.get(CityService::class,
                null,
                null) as CityService,
            scope.get(SnackBarHost::class,
                null,
                null) as SnackBarHost)
    }
}
