/*
 * Koin definition that builds a NearestVehicleTracker by resolving its state holder, location
 * store, location source and error handler from the given scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MapRepositoryDefinition : (Scope, DefinitionParameters) -> NearestVehicleTracker  {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): NearestVehicleTracker = NearestVehicleTracker(
        stateHolder = scope.get(),
        locationStore = scope.get(),
        locationSource = scope.get(),
        errorHandler = scope.get()
    )
}
