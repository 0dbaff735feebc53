package app.core

import com.google.android.gms.maps.model.LatLng

/**
 Die MapCameraState-Klasse dient dazu, den Zustand der Kamera auf der Karte zu verwalten.
 Es kann ein bestimmter Standort angegeben werden, zu dem die Kamera bewegt werden soll.
 Die Klasse enthält Informationen über die Kamera-Koordinaten, den Zoom-Faktor und ob die Bewegung animiert sein soll.
 Zudem gibt es drei mögliche Zustände, die die Kamera annehmen kann:
 1. Idle: Die Kamera befindet sich im Ruhezustand.
 2. Initialer Zustand: Der initiale Zustand der Kamera ohne Standortangabe.
 3. MoveTo-Zustand: Die Kamera bewegt sich zu einem bestimmten Standort.
 * State that holds information about current position of camera to update.
 */
sealed class MapCameraState {
    object Idle : MapCameraState()
    /**
     * Starts at a fixed coordinate at zoom 6 when no location is given.
     */
    class Initial(
        val latLng: LatLng = DEFAULT_LOCATION,
        val zoom: Float = 6f
    ) : MapCameraState() {

        companion object {
            val DEFAULT_LOCATION = LatLng(50.98618974246579, 10.72309957096478)
        }
    }

    /**
     * latLng comes from location unless passed explicitly. The default zoom of 10 is closer than
     * Initial's 6, and the move is not animated by default.
     */
    class MoveTo(
        location: WeLocation,
        val animated: Boolean = false,
        val latLng: LatLng = location.toLatLng(),
        val zoom: Float = 10f
    ) : MapCameraState()
}
