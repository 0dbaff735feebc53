/*
 * Koin definition that builds a LocaleViewModel from one scope lookup and ignores the parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ListViewModelDefinition : (Scope, DefinitionParameters) -> LocaleViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): LocaleViewModel =
        LocaleViewModel(scope.get())
}
