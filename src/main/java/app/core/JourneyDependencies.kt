/*
 * Bundles the journey bus, location, map-state and city services into one read-only holder.
 */
package app.core

class JourneyDependencies(
    val journeyBus: ActionStateSource,
    val locationTrackingUseCase: LocationController,
    val vehicleService: MapStateHolder,
    val cityService: CityService
)
