package app.core

/**
 * Groups four services passed together. The references are read-only after construction.
 */
class MapDependencies(
    val journeyBus: ActionStateSource,
    val mapService: MapService,
    val cityService: CityService,
    val mapUtility: MapUtility
)
