package app.core

import com.we.weshare.city.data.CityApi
import com.we.weshare.city.data.dto.CityResponse

class CityRepository(
    override val networkService: NetworkService,
    private val cityApi: CityApi,
    private val featureConfigService: FeatureConfigService,
    private val mapper: Mapper<CityResponse, City>,
) : CitySource, NetworkAware {

    /**
     * API errors are mapped and logged first; each CityResponse is then converted with the
     * injected mapper.
     */
    override fun getSupportedCities(): AsyncResult<List<City>> =
        mapAndLogNetworkError(cityApi.getSupportedCities())
            .map { cities -> cities.map(mapper::mapFrom) }
}
