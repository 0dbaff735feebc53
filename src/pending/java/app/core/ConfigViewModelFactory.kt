/*
 * Acts as a Koin definition function that builds a ConfigViewModel, resolving its tracking service
 * from the scope and ignoring the parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ConfigViewModelFactory : (Scope, DefinitionParameters) -> ConfigViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigViewModel {
        return ConfigViewModel(
            trackingService = scope.get()
        )
    }
}
