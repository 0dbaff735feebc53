/*
 * Koin definition building a FlagLoader from one scope-resolved dependency.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceFactory5 {

    val instance: (Scope, DefinitionParameters) -> FlagLoader = { scp, _ ->
        FlagLoader(scp.get())
    }

}
