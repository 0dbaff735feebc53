package app.core

import com.google.android.gms.maps.model.LatLngBounds

/** A camera update that fits [bounds] inside the map less its [padding] (left, top, right, bottom). */
data class MapBounds(val bounds: LatLngBounds, val padding: List<Int>) {
    companion object {
        @JvmStatic
        fun create(bounds: LatLngBounds, padding: List<Int>?): MapBounds = MapBounds(bounds, padding ?: emptyList())
    }
}
