package app.core

import com.google.android.gms.maps.model.LatLngBounds

/** Moves the vehicle map's camera (ZoomMapToNearestVehicleUseCase zooms to the nearest vehicle). */
interface MapController {
    fun zoomTo(bounds: LatLngBounds)
}
