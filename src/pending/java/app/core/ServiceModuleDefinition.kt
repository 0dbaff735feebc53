package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ServiceModuleDefinition =
    TwoArgFunction<Scope, DefinitionParameters, ChargingJourneyController> {
            // Each dependency is resolved by type from the scope, and get throws if one is not
            // registered.
            scope: Scope, _: DefinitionParameters ->
        ChargingJourneyController(
            mapManager = scope.get(),
            actionManager = scope.get(),
            locationStore = scope.get(),
            locationManager = scope.get(),
            stationsHolder = scope.get(),
            priceRepository = scope.get(),
            directionsManager = scope.get()
        )
}
