/*
 * Koin definition that builds a ContextService from the Context resolved in the same scope.
 */
package app.core

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val contextDefinition: Scope.(DefinitionParameters) -> ContextService = {
    ContextService(get<Context>())
}
