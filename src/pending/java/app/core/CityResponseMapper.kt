package app.core

import com.we.weshare.city.data.dto.CityResponse
import com.we.weshare.city.data.dto.DocumentsResponse
import com.we.weshare.http.rental.dto.LocationResponse

class CityResponseMapper(
    private val locationMapper: Converter2<LocationResponse, WeLocation>,
    private val documentsMapper: Converter2<DocumentsResponse?, Documents?>,
) : Converter2<CityResponse, City> {
    /**
     * Fields copy across one to one, except midpoint and documents, which go through their
     * mappers; documents may be null on both sides.
     */
    override fun convert(from: CityResponse) =
        City(
            id = from.id,
            cityName = from.cityName,
            countryName = from.countryName,
            supportPhone = from.supportPhoneNumber,
            helpUrl = from.helpUrl,
            imprintUrl = from.imprintUrl,
            geoFenceMidPoint = locationMapper.convert(from.midpoint),
            geoFenceRadius = from.radius,
            documents = documentsMapper.convert(from.documents),
        )
}
