/*
 * Koin definition building a CombinedViewModel from three scope-resolved dependencies, ignoring
 * definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val CombinedViewModelFactory: (Scope, DefinitionParameters) -> CombinedViewModel =
    { scope, _ -> CombinedViewModel(scope.get(), scope.get(), scope.get()) }
