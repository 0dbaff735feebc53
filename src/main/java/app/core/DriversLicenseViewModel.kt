/*
 * Decides, once at construction, whether identity validation still has to run, and reports the
 * outcome to the view. A finished step, whether success or failed, emits Done at once. Otherwise
 * the validator runs for the given license type with loadingState true for the duration. Errors go
 * to ErrorHandler2 and results go through EventForwarder.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.core.model.DriversLicenseType

/**
 * Base class for views handling identity data
 */
open class DriversLicenseViewModel(
    val driversLicenseType: DriversLicenseType,
    val accountService: AccountService2,
    val identityValidationService: FeatureRegistrationService,
    val notificationManager: SnackBarHost,
    private val registrationMenuDelegate: StartNavigation
) : BaseViewModel2(), StartNavigation by registrationMenuDelegate {

    val stepEvents = EventQueue<ValidationStatus>()
    val loadingState = MutableLiveData<Boolean>()

    init {
        // Only the current snapshot is read, so a null value, such as when no steps are loaded
        // yet, falls through to running validation.
        val status = accountService.getRegistrationSteps().value?.itmIdentityVerification

        if (status == RegistrationStepStatus.SUCCESS || status == RegistrationStepStatus.FAILED)
            stepEvents.setValue(ValidationStatus.Done)
        else
            addDisposable(
                identityValidationService.validator.validate(request = false, licenseType = driversLicenseType)
                    .doOnSubscribe { loadingState.setValue(true) }
                    .doFinally { loadingState.setValue(false) }
                    .subscribeWithHandlers(ErrorHandler2(this)) { EventForwarder(this).invoke(it) }
            )
    }
}
