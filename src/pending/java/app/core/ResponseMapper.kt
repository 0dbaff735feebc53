package app.core

import com.we.weshare.account.domain.account.dto.CreateUserRequest
import com.we.weshare.account.domain.account.dto.ServiceAgreementDto
import com.we.weshare.account.domain.account.dto.UserAddressDto

/**
 * A mapper that stood in ResponseMapper.2 (the rest of this file, mapping types 0 and 1 and
 * ProfileMapper, stands in src/main/java/app/core/ResponseMapper.kt). It waits: UserRegistration is in
 * no file, and the build's CreateUserRequest has no password, names or birth date.
 */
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


