package app.core

import android.location.Location
import io.reactivex.subjects.BehaviorSubject

/** Distances between the user and the vehicles, and the texts of the route to the selected one. */
class LocationStore {
    /** The route texts of the selected marker, as the map sets them. */
    val distanceText: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    val durationText: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** The walking distance in metres of the last walking route. */
    var walkingDistance: Long? = null
        private set

    fun setDistanceText(text: String) = distanceText.onNext(text)

    fun setDurationText(text: String) = durationText.onNext(text)

    fun setWalkingDistance(meters: Long) {
        walkingDistance = meters
    }

    /** The straight-line distance in whole metres from [from] to [location]. */
    fun distanceBetween(location: WeLocation, from: Location): Long =
        from.distanceTo(location.toLocation()).toLong()
}
