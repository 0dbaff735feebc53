/*
 * Koin definition that builds a RentalLocationState, taking its location service and rental
 * repository from the scope and ignoring the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ParkingSessionDefinition :
    Function2<Scope, DefinitionParameters, RentalLocationState> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RentalLocationState {
        return RentalLocationState(
            locationService = scope.get(),
            vehicleRentalRepository = scope.get()
        )
    }
}
