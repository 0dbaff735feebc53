/*
 * Forwards each MapLayout it receives to the map view model's mapLayoutSubject through postValue.
 */
package app.core

import com.we.weshare.rental.map.WeShareMapViewModel
import core.MapLayout

class MapStateObserver(private val mapViewModel: WeShareMapViewModel) : Function1<MapLayout, Unit> {
    override fun invoke(state: MapLayout) {
        mapViewModel.mapLayoutSubject.postValue(state)
    }
}
