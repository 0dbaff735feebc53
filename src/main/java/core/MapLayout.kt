package core

import app.core.ActionStateSource
import app.core.AppLogger2
import app.core.CityService
import app.core.FeatureConfigService
import app.core.Journey
import app.core.MapStateHolder
import app.core.RentalApi2
import app.core.SpecialZone
import app.core.VehicleInfo
import app.core.Viewport
import app.core.Zones
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

/**
 * What the map draws: the vehicles to pin, the home zone (business areas, with the forbidden
 * zones inside them) and the special zones of the selected city.
 */
data class MapLayout(
    val vehicles: List<VehicleInfo>,
    val zones: Zones,
    val specialZones: List<SpecialZone>,
)

/**
 * The map layout of the selected city (the configured default city until one is selected) for
 * the viewport: while no journey runs and the map shows a city (zoom 10 and more), its vehicles
 * but the selected one; the zones always. Zones that fail to load leave the last ones.
 */
class GetMapLayout(
    private val journeyBus: ActionStateSource,
    private val vehicleService: MapStateHolder,
    private val cityService: CityService,
    private val featureConfigService: FeatureConfigService,
    private val zonesApi: RentalApi2,
) {
    operator fun invoke(viewPort: Observable<Viewport>): Observable<MapLayout> {
        val cityIds = Observable.fromCallable { cityService.getSelectedCity()?.id ?: featureConfigService.getDefaultCityId() }
            .concatWith(cityService.getCityFlow().map { it.id })
            .distinctUntilChanged()
        val zones = cityIds.switchMap { cityId ->
            Single.zip(zonesApi.getAreasOfOperation(cityId), zonesApi.getSpecialZones(cityId), BiFunction { areas: List<app.core.AreaOfOperation>, special: List<SpecialZone> ->
                Zones(areas.filterNot { it.forbidden }.map { it.area }, areas.filter { it.forbidden }.map { it.area }) to special
            }).toObservable().onErrorResumeNext { error: Throwable ->
                AppLogger2.error(error, "Zones of $cityId not loaded")
                Observable.empty()
            }
        }
        return Observable.combineLatest(
            viewPort.map { it.zoomLevel.speed >= CITY_ZOOM }.distinctUntilChanged(),
            journeyBus.events,
            vehicleService.observeVehicles().startWith(emptyList<VehicleInfo>()),
            Observable.combineLatest(vehicleService.selectedVehicle, zones, BiFunction { selected: MapStateHolder.SelectedVehicleOptional, cityZones: Pair<Zones, List<SpecialZone>> -> selected to cityZones }),
            Function4 { showsCity: Boolean, status: Journey.JourneyStatus, vehicles: List<VehicleInfo>, selectedAndZones: Pair<MapStateHolder.SelectedVehicleOptional, Pair<Zones, List<SpecialZone>>> ->
                val (selected, cityZones) = selectedAndZones
                val shown = if (showsCity && status == Journey.JourneyStatus.IDLE) vehicles.filter { it != selected.vehicle } else emptyList()
                MapLayout(shown, cityZones.first, cityZones.second)
            }
        )
    }

    private companion object {
        /** Below this zoom the map shows cities, not vehicles. */
        const val CITY_ZOOM = 10f
    }
}
