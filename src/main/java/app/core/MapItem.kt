package app.core

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * A marker of the vehicle map: a vehicle, a charging station or a city (area), placed at its
 * location and drawn with [icon].
 */
sealed class MapItem : ClusterItem {
    var icon: BitmapDescriptor? = null

    data class VehicleItem(val vehicle: VehicleInfo) : MapItem() {
        override fun getPosition(): LatLng = vehicle.location.toLatLng()
    }

    data class StationItem(val station: ChargingStation) : MapItem() {
        override fun getPosition(): LatLng = station.location.toLatLng()
    }

    data class AreaItem(val area: City) : MapItem() {
        override fun getPosition(): LatLng = area.midpoint.toLatLng()
    }
}
