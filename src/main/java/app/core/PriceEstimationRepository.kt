package app.core

import io.reactivex.Observable

class PriceEstimationRepository(
    private val priceEstimationService: DirectionsController
) {
    fun observePriceEstimates(): Observable<OptionalValue<RouteRequest>> {
        // Emits an empty value first; consecutive equal values are dropped.
        return priceEstimationService.getSearchResults()
            .startWith(OptionalValue(null))
            .distinctUntilChanged()
    }
}
