/*
 * Koin definition that creates a LocationTracker with its city service taken from the scope,
 * leaving the parameters unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationTrackerDefinition :
    Function2<Scope, DefinitionParameters, LocationTracker> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LocationTracker {
        return LocationTracker(
            cityService = p1.get()
        )
    }
}
