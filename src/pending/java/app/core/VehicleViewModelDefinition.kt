/*
 * Koin definition that reads the first parameter as an OnboardingVehicle, passes it to the scope's
 * createTopView and wraps the result in a StateViewModel.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VehicleViewModelDefinition : Function2<Scope, DefinitionParameters, StateViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): StateViewModel {
        val (vehicle: OnboardingVehicle) = p2
        return StateViewModel(p1.createTopView(vehicle))
    }
}
