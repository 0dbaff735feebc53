/*
 * Koin definition that builds a CornerQuad from the scope's AccountService, ignoring the
 * definition parameters it receives.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PmViewModelFactory : (Scope, DefinitionParameters) -> CornerQuad<*> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CornerQuad<*> {
        return CornerQuad(
            getter = scope.get(
                clazz = AccountService::class
            )
        )
    }
}
