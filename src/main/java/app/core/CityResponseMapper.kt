/*
 * Turns a city response into a City by copying its plain fields and handing the midpoint and
 * documents to the two injected converters. The mapper keeps no state of its own, so one instance
 * can convert any number of responses, each call building a new City.
 */
package app.core

import com.we.weshare.city.data.dto.CityResponse
import com.we.weshare.city.data.dto.DocumentsResponse
import com.we.weshare.http.rental.dto.LocationResponse

class CityResponseMapper(
    private val locationMapper: Converter3<LocationResponse, WeLocation>,
    private val documentsMapper: Converter3<DocumentsResponse, Documents>,
) : Converter3<CityResponse, City> {
    /**
     * Fields copy across one to one, except midpoint and documents, which go through their
     * mappers.
     */
    override fun convert(from: CityResponse) =
        City(
            id = from.id,
            cityName = from.cityName,
            countryName = from.countryName,
            supportPhoneNumber = from.supportPhoneNumber,
            helpUrl = from.helpUrl,
            imprintUrl = from.imprintUrl,
            midpoint = locationMapper.convert(from.midpoint),
            radius = from.radius,
            documents = documentsMapper.convert(from.documents),
        )
}
