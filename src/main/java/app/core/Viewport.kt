/*
 * Pairs a map's visible region with a zoom level. toLocation returns a Location with provider
 * "viewport" at the center of the region's bounds.
 */
package app.core

import android.location.Location
import com.google.android.gms.maps.model.VisibleRegion

data class Viewport(val visibleRegion: VisibleRegion, val zoomLevel: SpeedSample) {
    fun toLocation(): Location {
        return Location("viewport").also {
            it.latitude =  visibleRegion.latLngBounds.center.latitude
            it.longitude =  visibleRegion.latLngBounds.center.longitude
        }
    }
}
