/*
 * Converts between the account API's dtos and the app's account models, with each converter held
 * as a val on one shared object. Most are lambdas that copy fields across, and three reuse mapper
 * instances cast to Converter3. The extension at the end builds UserAccountStatus from a status
 * response through profile mappers made per call.
 */
package app.core

import com.we.weshare.account.data.AccountAction
import com.we.weshare.account.data.AccountActionType
import com.we.weshare.account.data.Address
import com.we.weshare.account.data.Business
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.ServiceAgreement
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.account.domain.account.dto.AddressDto
import com.we.weshare.account.domain.account.dto.BusinessDto
import com.we.weshare.account.domain.account.dto.CreateUserRequest
import com.we.weshare.account.domain.account.dto.ProfileStatusResponse
import com.we.weshare.account.domain.account.dto.RegistrationStepStatusDto
import com.we.weshare.account.domain.account.dto.RegistrationStepsDto
import com.we.weshare.account.domain.account.dto.ServiceAgreementDto
import com.we.weshare.account.domain.account.dto.UserAddressDto
import com.we.weshare.account.domain.account.dto.UserDto
import com.we.weshare.account.domain.account.dto.UserStatusResponse
import com.we.weshare.account.domain.account.dto.UserUpdateStatusDto
import com.we.weshare.account.domain.identity.dto.OrderIdDto

/** The account dtos of AccountRepositoryImpl's calls to and from the app's account data. */
object AccountConverters {
    /**
     * Fields go in by position, so their order must match User's constructor; an empty agreement
     * list maps to an empty list.
     */
    val user = Converter3<UserDto, User> { dto ->
        User(dto.email, dto.id, dto.marketingConsent, dto.orderId, dto.phone,
            dto.serviceAgreements.map { ServiceAgreement(it.dateOfAgreement, it.serviceDocumentsId, it.version) })
    }

    /**
     * Only the Converter3 class is checked at runtime; the type arguments are erased, so a
     * mismatch would surface only inside convert.
     */
    @Suppress("UNCHECKED_CAST")
    val address = ResponseMapper(0) as Converter3<UserAddress2, UserAddressDto>

    val createUser = Converter3<UserCreation, CreateUserRequest> {
        // The address goes through the address converter above, and the service document id and
        // version become a single ServiceAgreementDto.
        CreateUserRequest(
            email = it.email, phoneNumber = it.phoneNumber, address = address.convert(it.address),
            timestamp = it.timestamp, locale = it.locale, marketingConsent = it.marketingConsent,
            promoCode = it.promoCode, cityId = it.cityId,
            serviceAgreement = ServiceAgreementDto(it.serviceDocumentId, it.serviceDocumentVersion)
        )
    }

    val orderId = Converter3<OrderIdDto, OrderId> { OrderId(it.orderID) }

    val registrationSteps = Converter3<RegistrationStepsDto, RegistrationSteps> {
        RegistrationSteps(step(it.vulogUserCreation), step(it.itmIdentityVerification),
            step(it.vulogDocumentUpload), step(it.adyenPaymentVerification))
    }

    @Suppress("UNCHECKED_CAST")
    val userUpdateStatus = ResponseMapper(1) as Converter3<UserUpdateStatusDto, UserUpdateStatus>

    @Suppress("UNCHECKED_CAST")
    val detailsAddress = DtoMapper(1) as Converter3<AddressDto, Address>

    val business = Converter3<BusinessDto, Business> { Business(it.profileId, it.email, it.name, it.businessId) }

    /**
     * Matches by constant name: the dto constant and the status constant must share a name, or
     * valueOf throws IllegalArgumentException and the whole steps conversion fails.
     */
    private fun step(dto: RegistrationStepStatusDto) = RegistrationStepStatus.valueOf(dto.name)
}

/** The response as the app's account status; actions of unknown name are left out. */
val UserStatusResponse.accountStatus: UserAccountStatus
    get() = UserAccountStatus(
        personal.toProfile(),
        business?.toProfile(),
        states?.filter { it.name == AccountActionType.ACTION_KEY_REVALIDATION_DRIVERS_LICENSE.typeId }
            ?.map { AccountAction.RevalidationDriversLicense(ActionStatus.valueOf(it.status.name)) }
    )

/**
 * Builds a new ProfileMapper and ProfileStatusMapper on each call; accountStatus calls it for the
 * personal profile, and for the business profile only when one is present.
 */
private fun ProfileStatusResponse.toProfile() = ProfileMapper(ProfileStatusMapper()).convert(this)
