package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Implementation of Function2
object RentalViewModelFactory4 : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The definition parameters are not read. All four dependencies come from the scope.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        // Resolved first, before the other three, even though it is the second constructor
        // argument.
        val businessJourneyDeps = p1.get<BusinessJourneyDeps>(BusinessJourneyDeps::class, null, null)
        return PriceEstimatorViewModel(
            p1.get<DirectionsController>(DirectionsController::class, null, null),
            businessJourneyDeps,
            p1.get<PriceEstimationSource>(PriceEstimationSource::class, null, null),
            p1.get<TrackingService>(TrackingService::class, null, null)
        )
    }
}
