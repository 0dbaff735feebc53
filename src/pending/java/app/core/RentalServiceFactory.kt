/*
 * Koin definition that builds a PromotionDeepLinkHandler, taking its settings store and tracker
 * from the current scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

public object RentalServiceFactory : TwoArgFunction<Scope, DefinitionParameters, PromotionDeepLinkHandler> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PromotionDeepLinkHandler {
        return PromotionDeepLinkHandler(
            settingsStore = scope.get(),
            tracker = scope.get(),
        )
    }
}
