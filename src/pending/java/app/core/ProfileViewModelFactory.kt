/*
 * Koin definition building CallCucaViewModel from TrackingService and CustomerCallHelper resolved
 * from the scope; its definition parameters are ignored.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProfileViewModelFactory : Function2<Scope, DefinitionParameters, CallCucaViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CallCucaViewModel {
        return CallCucaViewModel(
            scope.get<TrackingService>(qualifier = null, parameters = null),
            scope.get<CustomerCallHelper>(qualifier = null, parameters = null)
        )
    }
}
