/*
 * Koin definition that builds a PricingViewModel, resolving both constructor arguments from the
 * scope by type and ignoring the passed parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PricingViewModelFactory : (Scope, DefinitionParameters) -> PricingViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PricingViewModel {
        return PricingViewModel(scope.get(), scope.get())
    }
}
