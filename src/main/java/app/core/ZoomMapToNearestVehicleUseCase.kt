package app.core

/**
 * Moves the map to the vehicle nearest to the user. The map (its camera and bounds) is not in the
 * build; until it is, the definition in StartModules logs the request.
 */
interface ZoomMapToNearestVehicleUseCase {
    operator fun invoke()
}
