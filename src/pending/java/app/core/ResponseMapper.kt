package app.core

import com.we.weshare.account.data.Profile
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.account.domain.account.dto.CreateUserRequest
import com.we.weshare.account.domain.account.dto.ProfileStatusResponse
import com.we.weshare.account.domain.account.dto.ServiceAgreementDto
import com.we.weshare.account.domain.account.dto.UserAddressDto
import com.we.weshare.account.domain.account.dto.UserUpdateStatusDto

/**
 * The rest of ResponseMapper (src/main/java/app/core/ResponseMapper.kt): the mapping types whose
 * types are not in the build yet, and the other mappers that stood in ResponseMapper.2.
 *
 * mappingType selects the conversion, and the input must be the matching type or the cast throws
 * ClassCastException. Any value other than 0 to 6 (a TripVehicleResponse) is mapped in the main copy.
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
        }
            else -> throw IllegalArgumentException("other values: src/main/java/app/core/ResponseMapper.kt")
        }
}

internal class ProfileMapper(
    private val profileStatusMapper: Converter3<Any?, ProfileStatus>,
) : Converter3<ProfileStatusResponse, Profile> {

    override fun map(input: ProfileStatusResponse): Profile =
        Profile(input.id, profileStatusMapper.map(input.status))
}

internal class CreateUserRequestMapper(
    private val addressMapper: Converter3<Any?, UserAddressDto>,
) : Converter3<UserRegistration, CreateUserRequest> {

    /**
     * Arguments are positional, so their order must match CreateUserRequest's constructor; the
     * agreement version and acceptance travel together.
     */
    override fun map(input: UserRegistration): CreateUserRequest =
        CreateUserRequest(
            input.email,
            input.password,
            addressMapper.map(input.address),
            input.firstName,
            input.lastName,
            input.birthDate,
            input.phoneNumber,
            input.marketingConsent,
            ServiceAgreementDto(input.serviceAgreementVersion, input.serviceAgreementAccepted)
        )
}


