/*
 * Function object that pushes each received Zones value into the map view model's state subject.
 */
package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

class MapStateObserver4(
    private val mapViewModel: WeShareMapViewModel
) : (Zones) -> Unit {
    override fun invoke(it: Zones) {
        mapViewModel.stateSubject.value = it
    }
}
