/*
 * Koin definition that builds a new RegistrationStateHandlerViewModel on each call. Each of its
 * nine dependencies is resolved from the scope by type, and the definition parameters are ignored.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedViewModelDefinition : (Scope, DefinitionParameters) -> RegistrationStateHandlerViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegistrationStateHandlerViewModel {
        return RegistrationStateHandlerViewModel(
            promotionDeepLinkHandler = scope.get(),
            pinRepository = scope.get(),
            errorHandler = scope.get(),
            dataProvider = scope.get(),
            authStateProvider = scope.get(),
            accountServiceHolder = scope.get(),
            getDeepLinkType = scope.get(),
            registrationStateHandler = scope.get(),
            trackingService = scope.get()
        )
    }
}
