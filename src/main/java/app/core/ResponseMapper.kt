/*
 * Converts API response DTOs into app models, and one app address into a DTO. ResponseMapper picks
 * its conversion by an integer fixed at construction. Each of the other classes maps one response
 * type, and several take a nested mapper so that larger objects are built from converted parts.
 * Mapping is field for field, apart from enum translation, promotion credit usage types and the
 * fallback credit amount.
 */
package app.core

import com.we.weshare.account.data.Profile
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.account.domain.account.dto.ProfileStatusResponse
import com.we.weshare.account.domain.account.dto.ProfileStatusTypeResponse
import com.we.weshare.account.domain.account.dto.UserAddressDto
import com.we.weshare.account.domain.account.dto.UserUpdateStatusDto
import com.we.weshare.city.data.dto.DocumentsResponse
import com.we.weshare.http.dto.AmountWithCurrencyResponse
import com.we.weshare.http.rental.dto.ExtraFeesResponse
import com.we.weshare.http.rental.dto.LocationResponse
import com.we.weshare.http.rental.dto.ParkingFeeResponse
import com.we.weshare.http.rental.dto.PricingResponse
import com.we.weshare.http.rental.dto.PricingSetResponse
import com.we.weshare.http.rental.dto.TripRewardResponse
import com.we.weshare.http.rental.dto.TripRewardTypeResponse
import com.we.weshare.promotion.data.dto.GetFriendReferralResponse
import com.we.weshare.promotion.data.dto.GetPromotionResponse
import com.we.weshare.promotion.data.dto.PromotionCreditResponse
import com.we.weshare.triphistory.data.dto.TripVehicleResponse

/**
 * mappingType selects the conversion, and the input must be the matching type or the cast throws
 * ClassCastException; any value other than 0 to 6 is a TripVehicleResponse.
 */
class ResponseMapper(private val mappingType: Int) : Converter3<Any, Any> {
    /**
     * Each branch opens with a bare cast such as response as UserAddress2, which checks the type
     * and smart-casts response for the lines after it. The branches return different types, so the
     * result is Any.
     */
    override fun convert(response: Any) =  when (mappingType) {
        0 -> {
            response as UserAddress2
            UserAddressDto(
                streetName = response.streetName,
                houseNumber = response.houseNumber,
                zipCode = response.zipCode,
                city = response.city,
                region = response.region,
                country = response.country,
            )
        }1 -> {
            response as UserUpdateStatusDto
            // This when has no else, so every StatusDto value needs a branch; payment is the only
            // field carried over.
            UserUpdateStatus(
                payment = when (response.payment) {
                    UserUpdateStatusDto.StatusDto.FAILED -> UserUpdateStatus.Status.FAILED
                    UserUpdateStatusDto.StatusDto.NOT_STARTED -> UserUpdateStatus.Status.NOT_STARTED
                    UserUpdateStatusDto.StatusDto.WAITING -> UserUpdateStatus.Status.WAITING
                    UserUpdateStatusDto.StatusDto.SUCCESS -> UserUpdateStatus.Status.SUCCESS
                }
            )
        }
        2 -> {
                response as DocumentsResponse
                Documents(
                        serviceDocumentsId = response.serviceDocumentsId,
                        termsAndConditionsUrl = response.termsAndConditionsUrl,
                        dataPrivacyPolicyUrl = response.dataPrivacyPolicyUrl,
                        version = response.version
                )
            }
        3 -> { response as AmountWithCurrencyResponse
                Money(value = response.amount, currency = response.currency)
            }
        4 -> {
                response as LocationResponse
                // The arguments are positional: lat first, then lng.
                WeLocation(response.lat, response.lng)
            }
        5 -> {
                response as TripRewardResponse
                // This is also exhaustive, so every TripRewardTypeResponse needs a matching
                // TripRewardType.
                val type = when (response.type) {
                    TripRewardTypeResponse.UNPLUG -> TripRewardType.UNPLUG
                    TripRewardTypeResponse.RELOCATE -> TripRewardType.RELOCATE
                    TripRewardTypeResponse.PLUG -> TripRewardType.PLUG
                    TripRewardTypeResponse.UNKNOWN -> TripRewardType.UNKNOWN
                }

                TripReward(
                    amount = Money(value = response.amount, currency = response.currency),
                    type = type,
                )
            }
        6 -> {   mapFriendReferral(response as GetFriendReferralResponse) }
        else -> {
                // Every other mappingType lands here, such as 7 or -1, so a wrong number fails
                // only at this cast.
                response as TripVehicleResponse
                TripAddress(
                    licensePlate = response.plate,
                    name = response.modelName,
                )
            }
        }
    /**
     * Flattens the nested promotion into top-level amount and currency fields beside the url.
     */
    private fun mapFriendReferral(input: GetFriendReferralResponse): FriendReferralPromotion {
        return FriendReferralPromotion(
            url = input.url,
            amount = input.promotion.amount,
            currency = input.promotion.currency,
        )
    }
}

internal class ProfileMapper(
    private val profileStatusMapper: Converter3<ProfileStatusTypeResponse, ProfileStatus>,
) : Converter3<ProfileStatusResponse, Profile> {

    /**
     * Keeps the id and converts only the status, through the injected mapper.
     */
    override fun convert(input: ProfileStatusResponse): Profile =
        Profile(input.id, profileStatusMapper.convert(input.status))
}

class PromotionDetailsMapper(
    private val dateFormattingService: DateFormattingService,
) : Converter3<GetPromotionResponse, Promotion2> {


    /**
     * Takes the amount from the first credit whose usage is not REGISTRATION, and falls back to
     * 0.0 EUR. For example, credits REGISTRATION 10 then BONUS 5 give 5 in the second credit's
     * currency, while only REGISTRATION credits give 0.0 EUR.
     */
    override fun convert(input: GetPromotionResponse): Promotion2 {
        val promotionCredits = input.credits.mapPromotionCredits()
        val amount = promotionCredits.firstOrNull { it.usageType == 1 }
            ?.let { Money(it.amount, it.currency) }
            ?: Money(0.0, "EUR")
        val creditAmount = amount
        val duration = input.duration
        // Both dates go through the injected formatting service, and expiryDate fills endDate.
        val startDate = dateFormattingService.parseDate(input.startDate)
        val endDate = dateFormattingService.parseDate(input.expiryDate)
        return Promotion2(
            creditAmount = creditAmount,
            durationInMonth = duration,
            startDate = startDate,
            endDate = endDate
        )
    }

    /**
     * The match on REGISTRATION is exact and case-sensitive, so a lower-case registration counts
     * as usage type 1.
     */
    fun List<PromotionCreditResponse>.mapPromotionCredits() =
        map {
            val usageType = if (it.usageType == "REGISTRATION") {
                2
            } else {
                1
            }
            PromotionCredit(amount = it.amount, currency = it.currency, usageType = usageType)
        }
}

internal class PricingSetMapper(
    private val pricingMapper: Converter3<PricingResponse, Pricing>,
) : Converter3<PricingSetResponse, PricingSet> {

    /**
     * Both price lists go through the same pricing mapper and are passed to PricingSet
     * positionally, standard first, then wesharePlus.
     */
    override fun convert(input: PricingSetResponse): PricingSet {
        val standard = input.pricingModel.standard
        val wesharePlus = input.pricingModel.wesharePlus
        return PricingSet(pricingMapper.convert(standard), pricingMapper.convert(wesharePlus))
    }
}

/** One price list of a vehicle's pricing, field for field. */
internal class VehiclePricingMapper : Converter3<PricingResponse, Pricing> {
    override fun convert(input: PricingResponse) = Pricing(
        basicFee = input.basicFee,
        currency = input.currency,
        perDay = input.perDay,
        perMinute = input.perMinute,
        perMinuteStopOver = input.perMinuteStopOver,
    )
}

internal class ExtraFeesMapper(
    private val parkingFeeMapper: Converter3<ParkingFeeResponse, ParkingFee>,
) : Converter3<ExtraFeesResponse, ExtraFees> {

    /**
     * A null parkingFee stays null, and the parking fee mapper is not called.
     */
    override fun convert(input: ExtraFeesResponse): ExtraFees {
        val parkingFee = input.parkingFee
        return ExtraFees(parkingFee?.let { parkingFeeMapper.convert(it) })
    }
}

/** A parking fee, field for field. */
internal class ParkingFeeMapper : Converter3<ParkingFeeResponse, ParkingFee> {
    /**
     * The arguments are positional: name, amount, currency, in that order.
     */
    override fun convert(input: ParkingFeeResponse) = ParkingFee(input.name, input.amount, input.currency)
}
