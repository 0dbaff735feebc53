/*
 * Koin definition building a JourneyRentalHolder from two dependencies resolved in the scope,
 * ignoring parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val JourneyRentalFactory: (Scope, DefinitionParameters) -> JourneyRentalHolder =
    { scope, _ -> JourneyRentalHolder(scope.get(), scope.get()) }
