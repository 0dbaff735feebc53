/*
 * Koin definition that builds a ChargingStationsHolder from the scope's AnalyticsTracker2 and does
 * not use the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PresenterFactory5 : (Scope, DefinitionParameters) -> ChargingStationsHolder {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): ChargingStationsHolder {
    return ChargingStationsHolder(scope.get(AnalyticsTracker2::class, null, null))
  }
}
