package app.core

import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.core.model.DriversLicenseType
import app.core.e
import app.core.l54

/**
 * Base class for views handling identity data
 */
open class DriversLicenseViewModel(
    val driversLicenseType: DriversLicenseType,
    private val accountService: AccountService2,
    private val identityValidationService: FeatureRegistrationService,
    val notificationManager: SnackBarHost,
    private val registrationMenuDelegate: StartNavigation
) : BaseViewModel2(), StartNavigation by registrationMenuDelegate {

    val stepEvents = EventQueue<ValidationStatus>()
    val loadingState = l54<Boolean>()

    init {
        // A missing step list gives a null status, so validation runs.
        val status = accountService.getRegistrationSteps().d()?.itmIdentityVerification

        // A step already SUCCESS or FAILED skips validation and emits Done at once.
        if (status == RegistrationStepStatus.SUCCESS || status == RegistrationStepStatus.FAILED)
            stepEvents.m(ValidationStatus.Done.instance)
        else
            addDisposable(
                identityValidationService.validator.validate(request = false, licenseType = driversLicenseType)
                    .h { loadingState.m(true) }
                    .f { loadingState.m(false) }
                    .e({ stepEvents.m(ValidationStatus.Failure.instance) }, { stepEvents.m(it) })
            )
    }
}
