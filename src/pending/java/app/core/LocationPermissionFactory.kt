/*
 * Koin definition building a LocationPermissionManager from two scope-resolved dependencies,
 * ignoring definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val LocationPermissionFactory: (Scope, DefinitionParameters) -> LocationPermissionManager =
    { scope, _ -> LocationPermissionManager(scope.get(), scope.get()) }
