/*
 * Koin definition that builds a RouteStateCombiner, resolving its state holder, location store,
 * action state source, analytics tracker and price estimation repository from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionDefinition : (Scope, DefinitionParameters) -> RouteStateCombiner  {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RouteStateCombiner = RouteStateCombiner(
        stateHolder = scope.get(),
        locationStore = scope.get(),
        actionStateSource = scope.get(),
        analyticsTracker = scope.get(),
        priceEstimationRepository = scope.get()
    )
}
