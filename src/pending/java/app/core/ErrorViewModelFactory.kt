/*
 * Koin definition that builds ErrorViewModel from a Boolean taken from the definition parameters,
 * plus TrackingService and StartNavigation resolved from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ErrorViewModelFactory : Function2<Scope, DefinitionParameters, ErrorViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ErrorViewModel {
        // Destructuring reads the first parameter, so callers must pass a Boolean when requesting
        // this view model.
        val (showError: Boolean) = parameters
        return ErrorViewModel(
            showError = showError,
            trackingService = scope.get<TrackingService>(
                qualifier = null,
                parameters = null
            ),
            startNavigation = scope.get<StartNavigation>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
