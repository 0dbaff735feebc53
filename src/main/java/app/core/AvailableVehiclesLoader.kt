package app.core

import com.we.weshare.http.assets.AssetsApi
import com.we.weshare.http.rental.dto.VehicleResponse
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * [MapStateHolder]: loads the available vehicles of the selected city (the Remote Config default
 * city until one is selected) and keeps the last list. A failed load keeps the previous list.
 */
class AvailableVehiclesLoader(
    override val networkService: BooleanStateSource,
    private val vehicleApi: AssetsApi,
    private val vehicleMapper: Converter3<VehicleResponse, VehicleInfo>,
    private val cityService: CityService,
    private val featureConfigService: FeatureConfigService,
) : MapStateHolder, NetworkAware {

    private val vehicles = BehaviorSubject.create<List<VehicleInfo>>()

    override fun observeVehicles(): Observable<List<VehicleInfo>> = vehicles

    private val selected = BehaviorSubject.createDefault(MapStateHolder.SelectedVehicleOptional())

    override val selectedVehicle: Observable<MapStateHolder.SelectedVehicleOptional> = selected

    override fun selectVehicle(vehicle: VehicleInfo?) = selected.onNext(MapStateHolder.SelectedVehicleOptional(vehicle))

    override fun refresh() {
        val cityId = cityService.getSelectedCity()?.id ?: featureConfigService.getDefaultCityId()
        safeFirebaseCall(vehicleApi.getAvailableVehicles(cityId))
            .map { list -> list.map(vehicleMapper::convert) }
            .subscribe(vehicles::onNext) { AppLogger2.error(it, "Vehicles of $cityId not loaded") }
    }
}
