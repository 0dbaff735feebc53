/*
 * Koin definition that builds a PriceEstimatorViewModel by resolving its four dependencies from
 * the given scope; the definition parameters are not read.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Implementation of Function2
object RentalViewModelFactory4 : Function2<Scope, DefinitionParameters, PriceEstimatorViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PriceEstimatorViewModel {
        // Resolved first, before the other three.
        val businessJourneyDeps = scope.get<BusinessJourneyDeps>(BusinessJourneyDeps::class, null, null)
        // The remaining arguments resolve left to right: DirectionsController, then
        // PriceEstimationSource, then TrackingService, each with no qualifier or parameters.
        return PriceEstimatorViewModel(
            businessJourneyDeps,
            scope.get<DirectionsController>(DirectionsController::class, null, null),
            scope.get<PriceEstimationSource>(PriceEstimationSource::class, null, null),
            scope.get<TrackingService>(TrackingService::class, null, null)
        )
    }
}
