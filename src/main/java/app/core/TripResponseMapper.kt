/*
 * Maps a trip response DTO to a Trip: start and end dates are parsed by the DateFormattingService,
 * a missing type defaults to Type.PERSONAL, and the vehicle, the invoice and both addresses go
 * through their injected mappers. Duration and businessId pass through unchanged.
 */
package app.core

import com.we.weshare.account.data.Address
import com.we.weshare.account.domain.account.dto.AddressDto
import com.we.weshare.triphistory.data.dto.TripInvoiceResponse
import com.we.weshare.triphistory.data.dto.TripResponse
import com.we.weshare.triphistory.data.dto.TripVehicleResponse
import com.we.weshare.triphistory.data.dto.Type

internal class TripResponseMapper(
        private val vehicleMapper: Mapper<TripVehicleResponse, TripAddress>,
        private val invoiceMapper: Mapper<TripInvoiceResponse, Invoice>,
        private val dateFormattingService: DateFormattingService,
        private val addressMapper: Mapper<AddressDto, Address>
) :
        Mapper<TripResponse, Trip> {
    override fun convert(input: TripResponse): Trip {
        // A date that parses to null throws NullPointerException here, so convert has no partial
        // result.
        return Trip(dateFormattingService.parseDate(input.startDate)!!, dateFormattingService.parseDate(input.endDate)!!, input.duration, input.type
                ?: Type.PERSONAL, input.businessId, vehicleMapper.convert(input.vehicle), invoiceMapper.convert(input.invoice), addressMapper.convert(input.startAddress), addressMapper.convert(input.endAddress))
    }
}
