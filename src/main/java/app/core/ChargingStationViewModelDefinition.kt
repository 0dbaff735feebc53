/*
 * Koin factory that builds a ChargingStationViewModel from the first definition parameter plus
 * five dependencies taken from the scope.
 */
package app.core

import com.we.weshare.rental.bottomsheet.chargingstation.ChargingStationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChargingStationViewModelDefinition : Function2<Scope, DefinitionParameters, ChargingStationViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChargingStationViewModel {
        val param: ChargingStation = parameters.component1()
        // Each scope.get() infers its type from the constructor parameter in that position, so
        // reordering arguments changes the lookup.
        return ChargingStationViewModel(
            param,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
