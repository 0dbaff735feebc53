/*
 * Koin definition lambda that builds an IsLoggedIn from the scope's ExternalLinkHandler and
 * ignores any definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val authenticatedFactory: (Scope, DefinitionParameters) -> IsLoggedIn =
    { scope, _ ->
        IsLoggedIn(
            scope.get(
                ExternalLinkHandler::class,
                null,
                null
            )
        )
    }
