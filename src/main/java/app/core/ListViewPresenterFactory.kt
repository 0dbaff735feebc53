/*
 * Koin definition that builds VehicleDependencies from five scope lookups. The
 * FallbackImageResolver is resolved under the LIST_VIEW qualifier and the other four types without
 * one. The definition parameters are not used.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object ListViewPresenterFactory : (Scope, DefinitionParameters) -> VehicleDependencies {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): VehicleDependencies {
    // Each scope.get throws if the scope has no definition for that type or qualifier.
    return VehicleDependencies(
      scope.get(
        MapStateHolder::class,
        null,
        null
      ),
      scope.get(
        LocationStore::class,
        null,
        null
      ),
      scope.get(
        LocationSource::class,
        null,
        null
      ),
      scope.get(ImagePathResolver::class, null, null),
      scope.get(
        FallbackImageResolver::class,
        named("LIST_VIEW"),
        null
      )
    )
  }
}
