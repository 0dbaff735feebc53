package app.core

/**
 * What the vehicle map shows as markers: the vehicles, the charging stations, the cities (areas)
 * or only the selected vehicle (WeShareMapFragment.renderState).
 */
sealed class MapState {
    data class Vehicles(val vehicles: List<VehicleInfo>) : MapState()

    data class Stations(val stations: List<ChargingStation>) : MapState()

    data class Areas(val areas: List<City>) : MapState()

    data class SelectedVehicle(val vehicle: VehicleInfo?) : MapState()
}
