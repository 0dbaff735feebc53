/*
 * Koin definition that builds a TripsViewModel by resolving its error handler, account-state
 * provider, trip use case and tracking service from the scope, ignoring the parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelDefinition5 : (Scope, DefinitionParameters) -> TripsViewModel {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): TripsViewModel = TripsViewModel(
    errorHandler = scope.get<ErrorHandler>(),
    observeBusinessAccountSelected = scope.get<AccountStateProvider>(),
    getTripsUseCase = scope.get<TripHistoryUseCase>(),
    trackingService = scope.get<TrackingService>()
  )
}
