/*
 * Koin definition building an OperationalAreasRepository from two scope-resolved dependencies,
 * ignoring definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val SingleOperationalAreasDefinition: (Scope, DefinitionParameters) -> OperationalAreasRepository =
    { scope, _ -> OperationalAreasRepository(scope.get(), scope.get()) }
