/*
 * Puts a location source and a permission asker behind LocationController. start and stop go to
 * the source, permission and fragment calls go to the asker, and location queries are read from
 * the source. Detaching a fragment hands the asker a lambda that restarts the source. getBounds
 * turns the current location into a single-point LatLngBounds. clear delegates to the
 * subscriptions holder.
 */
package app.core

import android.location.Location
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import app.core.rt0

class LocationPermissionManager(
    private val locationService: LocationSource,
    private val locationPermissionAsker: LocationPermissionAsker
) : LocationController {

    private val subscriptions = rt0()

    override fun start() {
        locationService.start()
    }

    override fun onRequestPermissionsResult(
        activity: HostActivity,
        requestCode: Int, grantResults: IntArray
    ) {
        locationPermissionAsker.onRequestPermissionsResult(
            activity,
            requestCode,
            grantResults
        )
    }

    override fun attachFragment(fragment: Fragment) {
        locationPermissionAsker.attachFragment(fragment)
    }

    override fun clear() {
        subscriptions.d()
    }

    override fun stop() {
        locationService.stop()
    }

    override fun detachFragment(fragment: Fragment) {
        // The trailing lambda restarts locationService, so location updates resume when the asker
        // invokes it. NoOpCallback fills the other callback slot with a no-op.
        locationPermissionAsker.detachFragment(fragment, false, NoOpCallback) {
            locationService.start()
        }
    }

    override fun getLocation() = locationService.getLocation()

    override fun permissionGranted() =
        locationPermissionAsker.permissionGranted()

    override fun locationUpdates() = locationService.getLocationUpdates()

    override fun lastLocation() = locationService.observeLocation()

    override fun locationEnabled() = locationService.getPermissionState()

    /**
     * Bounds that contain only the current location, or null when no location is known.
     */
    override fun getBounds(): LatLngBounds? {
        // The location comes from locationService. When it is null, the whole method returns null.
        val location: Location? = getLocation()
        return if (location != null) {
            val latLng = LatLng(location.latitude, location.longitude)
            // With a single point, min against +infinity and max against -infinity both return its
            // latitude. So 52.5 gives a south and north edge of 52.5.
            var southwestLatitude = min(Double.POSITIVE_INFINITY, latLng.latitude)
            var northeast = max(Double.NEGATIVE_INFINITY, latLng.latitude)
            // NaN marks "no longitude yet", so the first branch below runs and sets both edges to
            // the point's longitude, for example 13.4 and 13.4.
            var southwestLongitude = Double.NaN
            var northeastLongitude = Double.NaN
            val longitude: Double = latLng.longitude
            if (southwestLongitude.isNaN()) {
                southwestLongitude = longitude
                northeastLongitude = longitude
            } else if (if (southwestLongitude <= northeastLongitude) !(southwestLongitude <= longitude && longitude <= northeastLongitude) else !(southwestLongitude <= longitude || longitude <= northeastLongitude)) {
                if (AngleMath.wrappedDifference(southwestLongitude, longitude, 360.0, 360.0) < AngleMath.wrappedDifference(
                        longitude,
                        northeastLongitude,
                        360.0,
                        360.0
                    )
                ) {
                    southwestLongitude = longitude
                } else {
                    northeastLongitude = longitude
                }
            }
            // Guard that a longitude was set. After the NaN branch above, it holds.
            SizeModifiers.checkArgument(!southwestLongitude.isNaN(), "no included points")
            val southwest = LatLng(southwestLatitude, southwestLongitude)
            val latLng1 = LatLng(northeast, northeastLongitude)
            // The result is a zero-area box whose southwest and northeast corners are the same
            // point.
            LatLngBounds(southwest, latLng1)
        } else {
            null
        }
    }

    /**
     * Does nothing when invoked; it is passed to detachFragment as a callback argument.
     */
    private object NoOpCallback : Lambda<Unit>(0), () -> Unit {
        override fun invoke() {}
    }


}
