/*
 * Acts as a Koin definition function that builds a RegistrationController from a dependency
 * resolved in the given scope, and ignores the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClientFactory : (Scope, DefinitionParameters) -> RegistrationController {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        RegistrationController(scope.get())
}
