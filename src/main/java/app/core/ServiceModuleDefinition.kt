/*
 * Koin definition that builds a ChargingJourneyController, resolving all seven constructor
 * dependencies from the given scope and ignoring the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each scope.get() resolves by the type of the named constructor parameter, so every one of these
 * types must be registered in Koin or construction throws.
 */
val ServiceModuleDefinition: (Scope, DefinitionParameters) -> ChargingJourneyController =
    {
            scope: Scope, _: DefinitionParameters ->
        ChargingJourneyController(
            vehicleService = scope.get(),
            journeyBus = scope.get(),
            mapsNavigationService = scope.get(),
            locationTrackingUseCase = scope.get(),
            getSelectedChargingStation = scope.get(),
            getPriceEstimationRequest = scope.get(),
            getPriceEstimationRoute = scope.get()
        )
}
