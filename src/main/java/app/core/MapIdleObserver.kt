/*
 * Sets the view model's isMapReady to true on IDLE journey status and to false on any other
 * status.
 */
package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

class MapIdleObserver(
    private val viewModel: WeShareMapViewModel
) : Function1<Journey.JourneyStatus, Unit> {
    override fun invoke(status: Journey.JourneyStatus) {
        viewModel.isMapReady = status == Journey.JourneyStatus.IDLE
    }
}
