/*
 * Koin definition that returns a new RoutePublisher, which needs no dependencies, on each
 * invocation.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ServiceSingletonFactory2 {

    /**
     * Both lambda parameters go unused, and the suppression silences that warning.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    val instance: (Scope, DefinitionParameters) -> RoutePublisher = { scp, _ ->
        RoutePublisher()
    }
}
