package app.core

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Tracks the user's location for the map while it is shown: tracking starts with [onResume] and
 * ends with [stopTracking]; the last fix stays known until [clear].
 */
class LocationController(private val locationSource: LocationSource) {
    private val locations = BehaviorSubject.createDefault(OptionalValue<Location>(null))
    private var tracking: Disposable? = null
    private var lastLocation: Location? = null
    private val trackingErrors = MutableLiveData<TextResource?>()

    /** What the map shows when tracking fails. */
    val errors: LiveData<TextResource?> get() = trackingErrors

    fun onResume() {
        if (tracking != null) return
        tracking = locationSource.observeLocation().subscribe({
            lastLocation = it
            locations.onNext(OptionalValue(it))
        }, {
            AppLogger2.error(it, "Location tracking failed")
            trackingErrors.postValue(TextResource.Formatted(R.string.map_location_unavailable))
        })
    }

    fun stopTracking() {
        tracking?.dispose()
        tracking = null
    }

    fun clear() {
        stopTracking()
        lastLocation = null
        locations.onNext(OptionalValue(null))
    }

    /** The tracked location, empty until the first fix. */
    fun userLocation(): Observable<OptionalValue<Location>> = locations

    /** The next location fix. */
    fun observeLocation(): Single<Location> = locationSource.observeLocation().firstOrError()

    fun lastKnownLocation(): Location? = lastLocation

    /** The bounds holding the last known location, or null before the first fix. */
    fun getBounds(): LatLngBounds? =
        lastLocation?.let { LatLngBounds.Builder().include(WeLocation(it.latitude, it.longitude).toLatLng()).build() }
}
