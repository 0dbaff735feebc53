/*
 * Koin definition that builds a BusinessProfileViewModel from a token and three dependencies
 * resolved from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Implementation of Function2
object TokenViewModelFactory : Function2<Scope, DefinitionParameters, BusinessProfileViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BusinessProfileViewModel {
        // The token comes from the first definition parameter, so callers must pass it when they
        // request this view model.
        val token: String = parameters.component1()
        return BusinessProfileViewModel(token, scope.get<CreateBusinessProfileUseCase>(
            CreateBusinessProfileUseCase::class,
            null,
            null
        ), scope.get<SnackBarHost>(SnackBarHost::class, null, null), scope.get<SharedPreferenceService>(
            SharedPreferenceService::class,
            null,
            null
        ))
    }
}
