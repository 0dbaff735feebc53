/*
 * Koin definition that builds a RegistrationMenuViewModel by resolving retrofit, cityService and
 * rentalApi from the scope by type; it does not use the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RentalViewModelFactory : (Scope, DefinitionParameters) -> RegistrationMenuViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegistrationMenuViewModel {
        return RegistrationMenuViewModel(
            retrofit = scope.get(),
            cityService = scope.get(),
            rentalApi = scope.get()
        )
    }
}
