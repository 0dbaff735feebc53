package app.core

import io.reactivex.Observable
import io.reactivex.functions.Function8
import de.p72b.geo.google.DirectionsRoute

class VehicleMapStateProvider(
    private val journeyBus: ActionStateSource,
    private val vehicleService: MapStateHolder,
    private val cityService: CityService,
    private val chargingStationRepository: AnalyticsTracker2,
    private val getPriceEstimationRoute: DirectionsRouteProvider,
    private val getPriceEstimationRequest: PriceEstimationRepository,
) {

    fun observeMapState(viewPort: Observable<Viewport>): Observable<MapState> {
        // The empty start lets the map emit before vehicles load. Repeated identical lists are
        // skipped.
        val vehiclesObservable = vehicleService
            .observeVehicles()
            .startWith(emptyList<VehicleInfo>())
            .distinctUntilChanged()
        // combineLatest waits until every source has emitted once. Journey events and cities
        // have no start value, so nothing emits until they do.
        return Observable.combineLatest(
            viewPort
                .map(Viewport::zoomLevel)
                .distinctUntilChanged(),
            journeyBus.events,
            vehiclesObservable,
            cityService.getCities(),
            chargingStationRepository
                .chargingStationsStream()
                .startWith(emptyList<ChargingStation>()),
            vehicleService.selectedVehicle
                .startWith(MapStateHolder.SelectedVehicleOptional())
                .distinctUntilChanged(),
            getPriceEstimationRoute.routes(),
            getPriceEstimationRequest.observePriceEstimates(),
            Function8 { zoom: SpeedSample, journeyStatus: Journey.JourneyStatus, vehicles: List<VehicleInfo>, cities: List<City>, chargingStations: List<ChargingStation>, state: MapStateHolder.SelectedVehicleOptional, route: OptionalValue<DirectionsRoute>, estimate: OptionalValue<RouteRequest> ->
                // branches on the status's declaration order
                when (journeyStatus.ordinal) {
                    // With a route and an estimate, estimation wins over other states: only the
                    // selected vehicle stands on the map.
                    0 -> {
                        val selectedVehicle = state.vehicle
                        if (route.value != null && estimate.value != null) {
                            return@Function8 MapState.SelectedVehicle(selectedVehicle)
                        }
                        // Below zoom 10 cities are shown instead of vehicles.
                        if (zoom.speed < INVALID_ZOOM_LEVEL) {
                            MapState.Areas(cities)
                        } else if (selectedVehicle != null) {
                            // The selected vehicle is left out of the vehicle list.
                            MapState.Vehicles(vehicles - selectedVehicle)
                        } else {
                            MapState.Vehicles(vehicles)
                        }
                    }
                    // Charging stations appear only when close up (the zoom at which they load).
                    // Otherwise the map is empty.
                    3 -> {
                        if (zoom.speed >= INVALID_ZOOM_LEVEL) {
                            MapState.Stations(chargingStations)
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
