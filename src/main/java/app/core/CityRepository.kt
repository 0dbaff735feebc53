package app.core

import com.we.weshare.city.data.CityApi
import com.we.weshare.city.data.dto.CityResponse

class CityRepository(
    override val networkService: BooleanStateSource,
    private val cityApi: CityApi,
    private val featureConfigService: FeatureConfigService,
    private val mapper: Converter3<CityResponse, City>,
) : CitySource, NetworkAware {

    /**
     * Offline and API errors are mapped first (safeFirebaseCall); each CityResponse is then converted with the
     * injected mapper.
     */
    override fun getSupportedCities(): Single<List<City>> =
        safeFirebaseCall(cityApi.getSupportedCities())
            .map { cities -> cities.map(mapper::convert) }
}
