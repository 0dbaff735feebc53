/*
 * Koin definition function that builds an AccountServiceImpl, passing it an accountService
 * resolved from the scope by type; parameters go unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DependencyFactory : Function2<Scope, DefinitionParameters, AccountServiceImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountServiceImpl {
        return AccountServiceImpl(
            accountService = scope.get(),
        )
    }
}
