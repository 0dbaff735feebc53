/*
 * Converts a charging station response into a ChargingStation, handing position and address to the
 * two injected converters and copying the id and charging point counts.
 */
package app.core

import com.we.weshare.http.rental.dto.AddressResponse
import com.we.weshare.http.rental.dto.ChargingStationResponse
import com.we.weshare.http.rental.dto.LatLongResponse

class ChargingStationMapper(
    val latLongMapper: Converter<LatLongResponse, WeLocation>,
    val addressMapper: Converter<AddressResponse, Address2>
) : Converter<ChargingStationResponse, ChargingStation> {

    /**
     * A null address stays null and never reaches addressMapper, while the position is always
     * converted.
     */
    override fun convert(input: ChargingStationResponse): ChargingStation =
        ChargingStation(
            id = input.id,
            address = input.location.address?.let { addressMapper.convert(it) },
            total = input.chargingPoints.total,
            available = input.chargingPoints.available,
            location = latLongMapper.convert(input.location.position)
        )
}
