package app.core

class NearbyCityContext(
    private val locationService: LocationSource,
    private val journeyBus: ActionStateSource,
    private val cityService: CityService) {

    /**
     * Carries a fixed message, so callers can tell it apart only by its type.
     */
    class NoCityNearbyException : Exception("No city present nearby exception")

}
