/*
 * Koin definition that builds a CancelReservationViewModel from three positional parameters plus
 * dependencies resolved from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DaViewModelFactory : Function2<Scope, DefinitionParameters, CancelReservationViewModel> {


    override fun invoke(scope: Scope, parameters: DefinitionParameters): CancelReservationViewModel {
        // Parameters are read by position: a Number for the minimum dismiss time, then two
        // Booleans. The Number is truncated by toLong, so 1500.9 becomes 1500.
        val (minimumDismissMillis: Number, tagAsUnresponsive: Boolean, moveMapToNearestVehicle: Boolean) = parameters
        val cancelReservationUseCase: CancelReservationUseCase = scope.get()
        val clock: DateTimeProvider = scope.get()
        return CancelReservationViewModel(cancelReservationUseCase, minimumDismissMillis.toLong(), clock, scope.get(), scope.get(), tagAsUnresponsive, moveMapToNearestVehicle, scope.get(), scope.get(), scope.get())
    }
}
