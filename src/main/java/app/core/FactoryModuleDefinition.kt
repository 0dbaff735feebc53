/*
 * Koin definition that ignores its scope and parameters and returns a new OutageDialogHolder on
 * each call.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val FactoryModuleDefinition: (Scope, DefinitionParameters) -> OutageDialogHolder =
    {
            _: Scope, _: DefinitionParameters ->
        OutageDialogHolder()
}
