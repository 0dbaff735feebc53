/*
 * Koin definition that builds ReservationViewModel from six dependencies resolved from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReservationFactoryDefinition : Function2<Scope, DefinitionParameters, ReservationViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ReservationViewModel {
        // Each scope.get() takes its type from the constructor parameter, so every one must be
        // registered. The definition parameters are ignored.
        return ReservationViewModel(
            reservationRepository = scope.get(),
            rentalRepository = scope.get(),
            locationUpdateService = scope.get(),
            vehicleReservationService = scope.get(),
            playerActionCooldown = scope.get(),
            demoAppConfig = scope.get()
        )
    }
}
