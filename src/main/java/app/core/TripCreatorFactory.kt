/*
 * Koin definition lambda that builds an ExpiryDateFormatter from two scope-resolved dependencies
 * and ignores the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val tripCreatorFactory: (Scope, DefinitionParameters) -> ExpiryDateFormatter =
    { scope, _ ->
        ExpiryDateFormatter(scope.get(), scope.get())
    }
