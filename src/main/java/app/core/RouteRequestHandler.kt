/*
 * Forwards price estimation states to the map view model's handleRoute. Default passes its route
 * request with no directions, PriceEstimation passes its route request together with its
 * directions, and every other state is ignored.
 */
package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

/** Hands each route state to the map view model's handleRoute. */
class RouteRequestHandler(
    private val viewModel: WeShareMapViewModel
) : (ChargingJourneyController.PriceEstimationState) -> Unit {

    override fun invoke(priceEstimationState: ChargingJourneyController.PriceEstimationState) {
        when (priceEstimationState) {
            is ChargingJourneyController.PriceEstimationState.Default -> {
                viewModel.handleRoute(priceEstimationState.routeRequest, null)
            }

            is ChargingJourneyController.PriceEstimationState.PriceEstimation -> {
                viewModel.handleRoute(priceEstimationState.routeRequest, priceEstimationState.directions)
            }

            else -> Unit
        }
    }
}
