/*
 * Converts a VehicleResponse into a VehicleInfo by copying scalar fields directly and delegating
 * nested parts to four injected converters. Location and pricing are always converted, while trip
 * reward and promotion are converted only when present and are otherwise null. The converters are
 * public constructor values, so callers can reuse the same instances elsewhere.
 */
package app.core

import com.we.weshare.http.rental.dto.LocationResponse
import com.we.weshare.http.rental.dto.PricingSetResponse
import com.we.weshare.http.rental.dto.PromotionResponse
import com.we.weshare.http.rental.dto.TripRewardResponse
import com.we.weshare.http.rental.dto.VehicleResponse

class VehicleMapper(
    val locationConverter: Converter<LocationResponse, WeLocation>,
    val pricingConverter: Converter<PricingSetResponse, PricingModel>,
    val tripRewardConverter: Converter<TripRewardResponse, TripReward>,
    val promotionConverter: Converter<PromotionResponse, Promotion>,
): Converter<VehicleResponse, VehicleInfo> {

    /**
     * pricingModelId is read from the same pricing object that pricingConverter receives, so price
     * and id always describe one pricing set; a null location or pricing would be passed through
     * to those converters unchecked.
     */
    override fun convert(input: VehicleResponse): VehicleInfo {
        return VehicleInfo(
            id = input.id,
            vehiclePlate = input.plate,
            location = locationConverter.convert(input.location),
            autonomyLevel = input.autonomyLevel,
            autonomy = input.autonomyRange,
            iconBaseUrl = input.iconBaseUrl,
            price = pricingConverter.convert(input.pricing),
            pricingModelId = input.pricing.pricingId,
            cityId = input.cityId,
            serviceId = input.serviceId,
            modelName = input.modelName,
            tripReward = input.tripReward?.let { tripRewardConverter.convert(it) },
            promotion = input.promotion?.let { promotionConverter.convert(it) },
            isCharging = input.isCharging,
            updatedAt = input.updatedAt,
            isImmobilized = input.isImmobilized,
            isConnected = input.isConnected,
        )
    }
}
