package app.core

import com.we.weshare.account.data.RevalidationState
import com.we.weshare.account.data.UserDetails
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel.DriverLicenseState
import io.reactivex.functions.BiFunction

/**
 * The personal-data screen's combiner of the journey status and the user's details: the details
 * fill the screen's fields (the name line, the phone number formatted for its country, the e-mail
 * and the address line), the licence state, whose action is offered only while no rental runs, and
 * the form's log-out and delete-account buttons (the binding's isLoading, isAddressEditable and
 * isPhoneVisible).
 */
class CombineUserDetails(
    private val viewModel: PersonalDataViewModel,
    private val featureConfigService: FeatureConfigService,
) : BiFunction<Journey.JourneyStatus, UserDetails, Unit> {

    override fun apply(status: Journey.JourneyStatus, details: UserDetails) {
        val isInIdle = status == Journey.JourneyStatus.IDLE
        viewModel.userDetails.value = details
        viewModel.firstName.value = listOfNotNull(details.firstName, details.lastName).joinToString(" ")
        viewModel.lastName.value = details.lastName.orEmpty()
        // The formatter throws on an empty number.
        viewModel.phoneNumber.value = details.phoneNumber
            ?.takeIf { it.isNotBlank() }?.let(viewModel.formatPhoneNumber::formatPhoneNumber).orEmpty()
        viewModel.email.value = details.email.orEmpty()
        viewModel.addressLine.value = details.address?.let {
            listOf(it.streetAddress, listOfNotNull(it.postalCode, it.locality).joinToString(" "))
                .filterNot { part -> part.isNullOrBlank() }.joinToString(", ")
        }.orEmpty()
        // The account's actions (log out, delete) are offered while no rental runs; the delete with its flag.
        viewModel.isLoading.value = isInIdle
        viewModel.isAddressEditable.value = isInIdle
        viewModel.isPhoneVisible.value = featureConfigService.isAccountDeletionEnabled()
        val license = details.driversLicense
        viewModel.driverLicenseStatus.value =
            if (!featureConfigService.isDriversLicenseEnabled() || license == null) DriverLicenseState.Empty
            else when (license.state) {
                RevalidationState.VALID -> DriverLicenseState.Validated(license.validUntil, isInIdle)
                RevalidationState.REQUIRED -> DriverLicenseState.Required(license.validUntil, isInIdle)
                RevalidationState.OVERDUE -> DriverLicenseState.Overdue(license.validUntil, isInIdle)
                RevalidationState.REJECTED -> DriverLicenseState.Rejected(isInIdle)
                RevalidationState.PENDING -> DriverLicenseState.Pending
                RevalidationState.VIDEO_CALL_REQUIRED -> DriverLicenseState.VideoCallRequired(isInIdle)
                RevalidationState.UNKNOWN, null -> DriverLicenseState.Empty
            }
    }
}
