/*
 * Koin definition building JourneyDependencies from four scope lookups, each typed by the
 * constructor parameter it fills.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceFactoryDefinition : (Scope, DefinitionParameters) -> JourneyDependencies {
    override fun invoke(scope: Scope, params: DefinitionParameters): JourneyDependencies = JourneyDependencies (
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
