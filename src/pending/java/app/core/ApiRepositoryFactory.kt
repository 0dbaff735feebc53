/*
 * Koin definition that returns a RentalStateProvider built from four unqualified scope lookups.
 * Its declared type is Any, and the definition parameters are not used.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApiRepositoryFactory : (Scope, DefinitionParameters) -> Any {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
    return RentalStateProvider(
      scope.get(
        NearestVehicleTracker::class,
        null,
        null
      ), scope.get(ActionStateSource::class, null, null),
      scope.get(MapStateHolder::class, null, null),
      scope.get(ViewStateHolder::class, null, null)
    )
  }
}
