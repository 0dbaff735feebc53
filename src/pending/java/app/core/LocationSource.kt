package app.core

import android.location.Location
import app.core.l54
import app.core.ya6
import app.core.yb4

interface LocationSource {
    fun start()
    fun stop()
    /**
     * This returns a non-null Location, so an implementation must have one even before any update
     * arrives.
     */
    fun getLocation(): Location
    fun setListener(value: HostActivity)
    fun checkRequest(value: VehicleInfo): Boolean
    fun getStatusUpdates(): ya6<LocationStatus>
    fun getLocationUpdates(): ya6<Location>
    fun observeLocation(): yb4<Location>
    fun getPermissionState(): l54<Boolean>
}
