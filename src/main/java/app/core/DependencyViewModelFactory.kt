/*
 * Koin definition that builds a RevalidationViewModel, resolving each of its five constructor
 * arguments from the supplied scope, so all five must be registered there.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DependencyViewModelFactory : (Scope, DefinitionParameters) -> RevalidationViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RevalidationViewModel =
        RevalidationViewModel(
            scope.get<TrackingService>(),
            scope.get<RevalidationOrderIdUseCase>(),
            scope.get<DlRevalidationStatusUseCase>(),
            scope.get<ErrorHandler>(),
            scope.get<SnackBarHost>()
        )
}
