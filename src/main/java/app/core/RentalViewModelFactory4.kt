package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Implementation of Function2
object RentalViewModelFactory4 : Function2<Scope, DefinitionParameters, PriceEstimatorViewModel> {
    /**
     * The definition parameters are not read. All four dependencies come from the scope.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): PriceEstimatorViewModel {
        // Resolved first, before the other three.
        val businessJourneyDeps = p1.get<BusinessJourneyDeps>(BusinessJourneyDeps::class, null, null)
        return PriceEstimatorViewModel(
            businessJourneyDeps,
            p1.get<DirectionsController>(DirectionsController::class, null, null),
            p1.get<PriceEstimationSource>(PriceEstimationSource::class, null, null),
            p1.get<TrackingService>(TrackingService::class, null, null)
        )
    }
}
