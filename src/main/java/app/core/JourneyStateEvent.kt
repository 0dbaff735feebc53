package app.core

import com.google.android.gms.maps.model.LatLng

/**
 * The marker selected on the map: none, a vehicle, a dropped pin or a destination, with the
 * distance text shown in its bubble.
 */
sealed class JourneyStateEvent {
    open val distance: String? = null

    /** Every selection but [None] draws a marker. */
    fun isVisible(): Boolean = this !is None

    object None : JourneyStateEvent()

    data class Vehicle(val details: VehicleInfo?, val title: String, override val distance: String?) : JourneyStateEvent()

    data class Pin(val place: WeLocationPlace, override val distance: String?) : JourneyStateEvent()

    data class Destination(val latLng: LatLng, val title: String, override val distance: String?) : JourneyStateEvent()

    /** A point picked on the map. */
    data class WeLocationPlace(val location: WeLocation)
}
