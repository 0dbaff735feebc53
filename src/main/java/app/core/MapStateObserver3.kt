package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

/**
 * Deactivates the map service once a vehicle is selected.
 */
class MapStateObserver3(private val viewModel: WeShareMapViewModel) : (MapStateHolder.SelectedVehicleOptional) -> Unit {

    override fun invoke(state: MapStateHolder.SelectedVehicleOptional) {
        if (state.vehicle != null) {
            viewModel.mapService.setActive(false)
        }
    }
}
