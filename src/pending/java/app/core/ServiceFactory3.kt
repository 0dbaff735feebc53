/*
 * Koin factory that builds a DeepLinkSource from two scope-resolved dependencies.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val ServiceFactory3: (Scope, DefinitionParameters) -> DeepLinkSource = { scope, parameters ->
    DeepLinkSource(scope.get(), scope.get())
}
