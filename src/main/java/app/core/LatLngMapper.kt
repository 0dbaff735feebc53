package app.core

import com.google.android.gms.maps.model.LatLng

/** A zone's outline as map points (MapFragmentConsumer's polygons). */
object LatLngMapper {
    fun toLatLngs(locations: List<WeLocation>): List<LatLng> = locations.map { it.toLatLng() }
}
