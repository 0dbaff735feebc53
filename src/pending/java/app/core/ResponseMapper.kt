package app.core

import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.account.domain.account.dto.UserAddressDto
import com.we.weshare.account.domain.account.dto.UserUpdateStatusDto
import com.we.weshare.city.data.dto.DocumentsResponse
import com.we.weshare.http.dto.AmountWithCurrencyResponse
import com.we.weshare.http.rental.dto.LocationResponse
import com.we.weshare.http.rental.dto.TripRewardResponse
import com.we.weshare.http.rental.dto.TripRewardTypeResponse
import com.we.weshare.promotion.data.dto.GetFriendReferralResponse
import com.we.weshare.triphistory.data.dto.TripVehicleResponse

/**
 * mappingType selects the conversion, and the input must be the matching type or the cast throws
 * ClassCastException. Any value other than 0 to 6 is treated as a TripVehicleResponse.
 */
class ResponseMapper(private val mappingType: Int) : Converter3<Any, Any> {
    override fun convert(response: Any) =  when (mappingType) {
        0 -> {
            response as UserAddress2
            UserAddressDto(
                streetName = response.streetName,
                houseNumber = response.houseNumber,
                zipCode = response.zipCode,
                city = response.city,
                region = response.state,
                country = response.country,
            )
        }1 -> {
            response as UserUpdateStatusDto
            UserUpdateStatus(
                status = when (response.payment) {
                    UserUpdateStatusDto.StatusDto.FAILED -> UserUpdateStatus.Status.FAILED
                    UserUpdateStatusDto.StatusDto.NOT_STARTED -> UserUpdateStatus.Status.NOT_STARTED
                    UserUpdateStatusDto.StatusDto.WAITING -> UserUpdateStatus.Status.WAITING
                    UserUpdateStatusDto.StatusDto.SUCCESS -> UserUpdateStatus.Status.SUCCESS
                }
            )
        }2 -> {
                response as DocumentsResponse
                Documents(
                        serviceDocumentId = response.serviceDocumentsId,
                        termsOfServicesUrl = response.termsAndConditionsUrl,
                        privacyPolicyUrl = response.dataPrivacyPolicyUrl,
                        version = response.version
                )
            }3 -> { response as AmountWithCurrencyResponse
                // Amount and currency are copied unchanged.
                Money(amount = response.amount, currency = response.currency)
            }4 -> {
                response as LocationResponse
                WeLocation(response.lat, response.lng)
            }5 -> {

                response as TripRewardResponse
                // This is also exhaustive, so every TripRewardTypeResponse needs a matching
                // TripReward.Action.
                val action = when (response.type) {
                    TripRewardTypeResponse.UNPLUG -> TripReward.Action.UNPLUG
                    TripRewardTypeResponse.RELOCATE -> TripReward.Action.RELOCATE
                    TripRewardTypeResponse.PLUG -> TripReward.Action.PLUG
                    TripRewardTypeResponse.UNKNOWN -> TripReward.Action.UNKNOWN
                }

                TripReward(
                    reward = Money(amount = response.amount, currency = response.currency),
                    action = action,
                )
            }6 -> {   mapFriendReferral(response as GetFriendReferralResponse) }
            else -> {
                response as TripVehicleResponse
                // The plate becomes licensePlate and modelName becomes name.
                TripAddress(
                    licensePlate = response.plate,
                    name = response.modelName,
                )
            }
        }
    private fun mapFriendReferral(input: GetFriendReferralResponse): FriendReferralPromotion {
        // The referral's nested promotion amount and currency are flattened into the result.
        return FriendReferralPromotion(
            url = input.url,
            nudValue = input.promotion.amount,
            currency = input.promotion.currency,
        )
    }
}
