/*
 * Koin definition lambda that builds a SystemClock2 and ignores its parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val FLOW_DEFAULT_SERVICE: Scope.(DefinitionParameters) -> SystemClock2 = {
    SystemClock2()
}
