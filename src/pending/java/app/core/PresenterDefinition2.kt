/*
 * Koin definition creating an ActivationPresenter from four scope lookups, ignoring the
 * parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PresenterDefinition2 : (Scope, DefinitionParameters) -> ActivationPresenter {
    override fun invoke(scope: Scope, params: DefinitionParameters): ActivationPresenter =
        ActivationPresenter(scope.get(), scope.get(), scope.get(), scope.get())
}
