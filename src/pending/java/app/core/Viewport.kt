package app.core

import android.location.Location

data class Viewport(val visibleRegion: VisibleRegion, val zoomLevel: SpeedSample) {
    /**
     * Only the visible region centre is copied, so zoomLevel and the other Location fields stay
     * unset.
     */
    fun toLocation(): Location {
        return Location("viewport").also {
            it.latitude =  visibleRegion.center.toLatLng().latitude
            it.longitude =  visibleRegion.center.toLatLng().longitude
        }
    }
}
