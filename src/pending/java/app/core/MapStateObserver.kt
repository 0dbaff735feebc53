package app.core

import com.we.weshare.rental.map.WeShareMapViewModel

class MapStateObserver(private val mapViewModel: WeShareMapViewModel) : Function1<MapLayoutState, Unit> {
    override fun invoke(state: MapLayoutState) {
        // Forwards each layout state unchanged to mapLayoutSubject.
        mapViewModel.mapLayoutSubject.m(state)
    }
}
