/*
 * Maps a special zone response to a SpecialZone. Id, radius, name, parking name, fee and currency
 * are copied unchanged. Only the midpoint is handed to the injected location converter, so the
 * rules for converting locations stay in that one converter.
 */
package app.core

import com.we.weshare.http.rental.dto.LocationResponse
import com.we.weshare.http.rental.dto.SpecialZoneResponse

class SpecialZoneMapper(private val locationMapper: Converter3<LocationResponse, WeLocation>) :
    Converter3<SpecialZoneResponse, SpecialZone> {
    override fun convert(input: SpecialZoneResponse): SpecialZone {
        return SpecialZone(
            id = input.id,
            radius = input.radius,
            midpoint = locationMapper.convert(input.midpoint),
            name = input.name,
            parkingName = input.parkingName,
            fee = input.fee,
            currency = input.currency,
        )
    }
}
