package app.core

import io.reactivex.Observable
import app.core.Function8

class VehicleMapStateProvider(
    private val journeyBus: ActionStateSource,
    private val vehicleService: MapStateHolder,
    private val cityService: CityService,
    private val chargingStationRepository: LayoutConfigRepository,
    private val getPriceEstimationRoute: DirectionsRouteProvider,
    private val getPriceEstimationRequest: PriceEstimationRepository,
) {

    fun observeMapState(viewPort: Observable<Viewport>): Observable<MapState> {
        // The empty start lets the map emit before vehicles load. Repeated identical lists are
        // skipped.
        val vehiclesObservable = vehicleService
            .vehicles()
            .startWith(emptyList<Vehicle>())
            .distinctUntilChanged()
        // combineLatest waits until every source has emitted once. Journey events, cities, routes
        // and estimates have no start value, so nothing emits until they do.
        return Observable.combineLatest(
            viewPort
                .map(Viewport::zoomLevel)
                .distinctUntilChanged(),
            journeyBus.events,
            vehiclesObservable,
            cityService.cities,
            chargingStationRepository
                .chargingStations()
                .startWith(emptyList<ChargingStation>()),
            vehicleService.selectedVehicle
                .startWith(MapStateHolder.State())
                .distinctUntilChanged(),
            getPriceEstimationRoute.routes(),
            getPriceEstimationRequest.observePriceEstimates(),
            Function8 { zoom: ZoomLevel, journeyStatus: JourneyStatus, vehicles: List<Vehicle>, cities: List<City>, chargingStations: List<ChargingStation>, state: MapStateHolder.State, route: OptionalValue<*>, estimate: OptionalValue<PriceEstimateResult> ->
                // branches on the status's declaration order
                when (journeyStatus.ordinal) {
                    // With a route and an estimate, estimation wins over other states. A null
                    // estimation throws NullPointerException.
                    0 -> {
                        val selectedVehicle = state.selected
                        if (route.value != null) {
                            val priceEstimate = estimate.value
                            if (priceEstimate != null) {
                                return@Function8 MapState.Estimation(priceEstimate.estimation!!, selectedVehicle)
                            }
                        }
                        // Below zoom 10 cities are shown instead of vehicles.
                        if (zoom.level < INVALID_ZOOM_LEVEL) {
                            MapState.Cities(cities)
                        } else if (selectedVehicle != null) {
                            // The selected vehicle is left out of the vehicle list.
                            MapState.Vehicles(vehicles - selectedVehicle)
                        } else {
                            MapState.Vehicles(vehicles)
                        }
                    }
                    // Charging stations appear only when close up. Otherwise the map is empty.
                    3 -> {
                        if (zoom.isCloseUp()) {
                            MapState.ChargingStations(chargingStations)
                        } else {
                            MapState.Vehicles(emptyList())
                        }
                    }
                    else -> {
                        // Any other status shows no vehicles.
                        MapState.Vehicles(emptyList())
                    }
                }
            }
        )
    }
    
    companion object {
        /**
         * Zoom levels below this show cities.
         */
        private const val INVALID_ZOOM_LEVEL = 10.0f
    }
}
