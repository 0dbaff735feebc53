/*
 * Resolves five dependencies from the Koin scope, ignores the parameters, and passes the
 * dependencies to the LocationTracker constructor.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that creates a LocationTracker.
 */
object LocationTrackerDefinition : (Scope, DefinitionParameters) -> LocationTracker {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationTracker {
        val scopeInstance = scope.get<ScopeInstance>()
        val bikeFlowUseCase = scope.get<BikeFlowUseCase>()
        val locationStore = scope.get<LocationStore>()
        val fusedLocationProviderClient = scope.get<FusedLocationClient>()
        val featureConfigService = scope.get<FeatureConfigService>()
        // The argument order differs from the resolution order, with locationStore second and
        // bikeFlowUseCase third, so any change must follow the constructor, not the get calls.
        return LocationTracker(
            scopeInstance,
            locationStore,
            bikeFlowUseCase,
            fusedLocationProviderClient,
            featureConfigService,
        )
    }
}
