/*
 * Koin definition that builds a TrackedViewModel with the TrackingService resolved from the given
 * scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TrackedViewModelFactory : (Scope, DefinitionParameters) -> TrackedViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        TrackedViewModel(
            scope.get<TrackingService>(),
        )
}
