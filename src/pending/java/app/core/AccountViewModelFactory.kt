/*
 * A Koin definition that builds an AccountViewModel, resolves its one dependency from the scope
 * and ignores the parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountViewModelFactory : TwoArgFunction<Scope, DefinitionParameters, AccountViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountViewModel = AccountViewModel(scope.get())
}
