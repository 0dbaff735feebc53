package app.core

import io.reactivex.Observable

class NearbyCityContext(
    val locationService: LocationSource,
    private val journeyBus: ActionStateSource,
    val cityService: CityService) {

    /** The cities the map's initial city is chosen from. */
    val citySource = CitySource { cityService.getCities() }

    fun interface CitySource {
        fun observe(): Observable<List<City>>
    }

    /**
     * Carries a fixed message, so callers can tell it apart only by its type.
     */
    class NoCityNearbyException : Exception("No city present nearby exception")

}
