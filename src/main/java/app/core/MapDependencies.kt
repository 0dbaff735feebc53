/*
 * Bundles four service references into one holder that is passed as a single value.
 */
package app.core

class MapDependencies(
    val journeyBus: ActionStateSource,
    val vehicleService: MapStateHolder,
    val cityService: CityService,
    val mapUtility: ClosestCityFinder
)
