/*
 * Maps a journey network response to the Journey model. Vehicle, extra fees and pricing package go
 * to injected converters, and each is left null when its response field is null. Status and
 * ongoing command are matched by label. An unmatched status becomes IDLE and an unmatched command
 * becomes 0.
 */
package app.core

import com.we.weshare.http.rental.dto.ExtraFeesResponse
import com.we.weshare.http.rental.dto.JourneyResponse
import com.we.weshare.http.rental.dto.PricePackageResponse
import com.we.weshare.http.rental.dto.VehicleResponse

class JourneyResponseMapper(
    private val extraFeesMapper: Converter3<ExtraFeesResponse, ExtraFees>,
    private val vehicleMapper: Converter3<VehicleResponse, VehicleInfo>,
    private val pricingPackageMapper: Converter3<PricePackageResponse, PricePackageItem>
) : Converter3<JourneyResponse, Journey> {
    override fun convert(input: JourneyResponse): Journey = Journey(
        id = input.id,
        profileId = input.profileId,
        reservationExpiryDate = input.reservationExpiryDate,
        reservationStartTime = input.reservationStartTime,
        vehicle = input.vehicle?.let { vehicleMapper.convert(it) },
        currentTripStartingTime = input.currentTripStartingTime,
        status = Journey.JourneyStatus.values().find { it.label == input.status }
            ?: Journey.JourneyStatus.IDLE,
        extraFees = input.extraFees?.let { extraFeesMapper.convert(it) },
        ongoingCommand = OngoingCommands.ids().find {
            // The ids are searched in the order OngoingCommands.ids() returns them, so if two ids
            // share a label, the first one wins.
            OngoingCommands.label(it) == input.ongoingCommand
        } ?: 0,
        activePricingPackage = input.activePricingPackage?.let {
            pricingPackageMapper.convert(it)
        }
    )
}
