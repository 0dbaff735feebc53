package app.core

import android.location.Location

/** Distances between the user and the vehicles. */
class LocationStore {
    /** The straight-line distance in whole metres from [from] to [location]. */
    fun distanceBetween(location: WeLocation, from: Location): Long =
        from.distanceTo(location.toLocation()).toLong()
}
