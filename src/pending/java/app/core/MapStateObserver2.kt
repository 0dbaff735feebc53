/*
 * Forwards each route state to the view model's routeStateSubject only while the map service
 * reports ready. A null or false isReady drops the state without queuing it.
 */
package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

internal class MapStateObserver2(
    private val viewModel: WeShareMapViewModel
) : (RouteState) -> Unit {

    override fun invoke(routeState: RouteState) {
        if (viewModel.mapService.isReady.value == true) {
            viewModel.routeStateSubject.value = routeState
        }
    }
}
