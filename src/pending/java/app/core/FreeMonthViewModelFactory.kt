/*
 * Koin definition for SubscribeConfirmationViewModel.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FreeMonthViewModelFactory : Function2<Scope, DefinitionParameters, SubscribeConfirmationViewModel> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SubscribeConfirmationViewModel {
        // The caller must pass the Boolean as the first definition parameter.
        val hasFreeMonth = definitionParameters.component1<Boolean>()
        // The ScreenflowRepository is resolved from the scope.
        val repository = scope.get<ScreenflowRepository>()
        return SubscribeConfirmationViewModel(repository, hasFreeMonth)
    }
}
