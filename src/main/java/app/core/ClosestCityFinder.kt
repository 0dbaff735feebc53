package app.core

import android.location.Location

/** Picks the city whose midpoint lies nearest to the centre of the viewport. */
class ClosestCityFinder {
    fun find(viewport: Viewport, cities: List<City>): City? {
        val centre = viewport.toLocation()
        return cities.minByOrNull { centre.distanceTo(it.midpoint.toLocation()) }
    }
}
