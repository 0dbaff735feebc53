/*
 * A Koin definition that builds a TrackingViewModel from one dependency resolved by type from the
 * scope. The definition parameters are ignored.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * TrackingViewModel koin viewModel definition.
 */
object ViewModelCreator : (Scope, DefinitionParameters) -> TrackingViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackingViewModel =
        TrackingViewModel(scope.get())
}
