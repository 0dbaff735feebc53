/*
 * Koin definition that ignores its scope and parameters and constructs a new SimpleService on each
 * invoke.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SimpleFactoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = SimpleService()
}
