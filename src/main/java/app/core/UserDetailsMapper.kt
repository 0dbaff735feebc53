/*
 * Converts an account user-details DTO into the domain UserDetails model. Names, email and phone
 * pass through unchanged, while address and business go to the injected converters only when
 * present. The driver's license is built inline behind a feature flag. Its expiry date is reparsed
 * and reformatted by the date service, and its revalidation state is translated value by value.
 */
package app.core

import com.we.weshare.account.data.Address
import com.we.weshare.account.data.Business
import com.we.weshare.account.data.DriversLicense
import com.we.weshare.account.data.RevalidationState
import com.we.weshare.account.data.UserDetails
import com.we.weshare.account.domain.account.dto.AddressDto
import com.we.weshare.account.domain.account.dto.BusinessDto
import com.we.weshare.account.domain.account.dto.RevalidationStateDto
import com.we.weshare.account.domain.account.dto.UserDetailsDto

class UserDetailsMapper(
    private val dateFormattingService: DateFormattingService,
    private val featureConfigService: FeatureConfigService,
    private val addressMapper: Converter3<AddressDto, Address>,
    private val businessMapper: Converter3<BusinessDto, Business>
) : Converter3<UserDetailsDto, UserDetails> {
    override fun convert(dto: UserDetailsDto): UserDetails {
        val firstName = dto.firstName
        // A null address stays null, so the converter is never given null; the same holds for
        // business below.
        val address = dto.address?.let { dto ->
            addressMapper.convert(dto)
        }
        val phoneNumber = dto.phoneNumber
        val email = dto.email
        val lastName = dto.lastName
        val business = dto.business?.let { dto ->
            businessMapper.convert(dto)
        }
        val driversLicense = dto.driversLicense

        // The driver's license is only mapped when the feature is enabled
        val licenseDetails = if (featureConfigService.isDriversLicenseEnabled() && driversLicense != null) {
            val details = driversLicense
            var expireDate = details.validUntil
            if (expireDate != null) {
                val date = dateFormattingService.parseShortDate(expireDate)
                // An expiry the service cannot parse is kept as the raw string rather than
                // dropped.
                if (date != null) expireDate = dateFormattingService.formatShortDate(date)
            }

            // The when has no else branch, so adding a DTO state breaks compilation until it is
            // mapped here.
            val state = when (details.revalidationState) {
                RevalidationStateDto.VALID -> RevalidationState.VALID
                RevalidationStateDto.REQUIRED -> RevalidationState.REQUIRED
                RevalidationStateDto.OVERDUE -> RevalidationState.OVERDUE
                RevalidationStateDto.REJECTED -> RevalidationState.REJECTED
                RevalidationStateDto.PENDING -> RevalidationState.PENDING
                RevalidationStateDto.VIDEO_CALL_REQUIRED -> RevalidationState.VIDEO_CALL_REQUIRED
                RevalidationStateDto.UNKNOWN -> RevalidationState.UNKNOWN
            }

            DriversLicense(validUntil = expireDate, state = state)
        } else {
            // Reached when the flag is off or no license was sent, so the result then carries no
            // license.
            null
        }

        return UserDetails(
            firstName = firstName,
            lastName = lastName,
            email = email,
            phoneNumber = phoneNumber,
            address = address,
            business = business,
            driversLicense = licenseDetails,
        )
    }
}
