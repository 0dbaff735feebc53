package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

/**
 * Deactivates the map service once a state carrying data with the update flag set arrives.
 */
class MapStateObserver3(private val viewModel: WeShareMapViewModel) : (MapStateHolder.MapState) -> Unit {

    override fun invoke(state: MapStateHolder.MapState) {
        // Both conditions must hold; data without the update flag leaves the service active.
        if (state.data != null && state.isUpdated) {
            viewModel.mapService.setActive(false)
        }
    }
}
