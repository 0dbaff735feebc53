package app.core

import com.we.weshare.rental.map.WeShareMapViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extends FunctionReferenceImpl with the view model as bound receiver, so it compares like a
 * viewModel::handleRouteRequest reference.
 */
class RouteRequestHandler(
    viewModel: WeShareMapViewModel
) : kotlin.jvm.functions.Function1<ChargingJourneyController.PriceEstimationState, Unit>,
    FunctionReferenceImpl(1, viewModel, WeShareMapViewModel::class.java, "handleRouteRequest", "handleRouteRequest(Lcom/we/weshare/rental/map/usecase/GetRouteRequestUseCase\$RouteRequestType;)V", 0) {

    override fun invoke(priceEstimationState: ChargingJourneyController.PriceEstimationState) {
        // receiver is the view model given to the constructor.
        val viewModel = receiver as WeShareMapViewModel
        // A default estimation routes without directions, and a result passes its directions. Any
        // other request type is ignored.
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
