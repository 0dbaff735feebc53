package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates a [TrackingViewModel] from the services of the given scope.
 */
object ViewModelFactory5 : Lambda<TrackingViewModel>(2), (Scope, DefinitionParameters) -> TrackingViewModel {
  /**
   * Parameters are ignored. Each call builds a new view model from the scope's services.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters) = TrackingViewModel(
      scope.get<TrackingService>(), scope.get<StartNavigation>())
}
