/*
 * One-shot location callback that converts the latest fix with RadixChecker.toWeLocation, hands it
 * to resultCallback, then unregisters itself.
 */
package app.core

import android.location.Location
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(
    private val locationProvider: LocationTracker,
    private val resultCallback: ResultRef<WeLocation>,
) : LocationCallbackBase() {

    override fun onLocationResult(result: LocationResult?) {
        result?.lastLocation?.let { loc: Location -> resultCallback.deliver(RadixChecker.toWeLocation(loc)) }
        // Runs even when the result or its last location is null, so the callback is removed after
        // its first invocation whatever it carried.
        locationProvider.locProvider.removeCallback(this@LocationUpdateCallback)
    }
}
