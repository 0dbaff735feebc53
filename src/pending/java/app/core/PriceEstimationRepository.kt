package app.core

import io.reactivex.Observable

class PriceEstimationRepository(
    private val priceEstimationService: DirectionsController
) {
    fun observePriceEstimates(): Observable<Resource<RouteRequest>> {
        // Emits an empty Resource first; consecutive equal values are dropped.
        return priceEstimationService.getSearchResults()
            .startWith(Resource())
            .distinctUntilChanged()
    }
}
