package com.we.weshare.profile.personaldata.ui

import android.content.Intent
import app.core.AppLogger2
import app.core.MessageLevel
import app.core.PinOnboardingStep
import com.we.weshare.pin.enter.EnterPinActivity
import com.we.weshare.profile.delete.DeleteAccountActivity
import com.we.weshare.profile.mobilenumber.UpdateMobileNumberActivity
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel.ViewEvent

/**
 * The personal-data screen's answer to its view model's events: the delete-account button
 * (tracked as such) opens the account deletion, the phone row's edit the mobile-number change, the fingerprint switch the PIN entry that enables
 * the fingerprint (its result re-reads the PIN state), the payment item's update the payment step;
 * snackbars show on the screen's host. The events no file of this version sends are logged.
 */
class ViewEventObserver(private val activity: PersonalDataActivity) : (ViewEvent) -> Unit {
    override fun invoke(event: ViewEvent) {
        when (event) {
            ViewEvent.OpenEditDetails -> activity.startActivity(Intent(activity, DeleteAccountActivity::class.java))
            // The phone row's edit button (slot 7, between the number and the e-mail) sends Dismiss.
            ViewEvent.Dismiss -> activity.startActivity(Intent(activity, UpdateMobileNumberActivity::class.java))
            is ViewEvent.ShowSnackbar -> activity.snackBarDependency.showFormattedMessage(
                event.messageResId, if (event.isError) MessageLevel.ERROR else MessageLevel.SUCCESS
            )
            ViewEvent.OpenPinSetup -> activity.refreshLauncher.launch(
                EnterPinActivity.createIntent(activity, PinOnboardingStep.ENABLE_FINGERPRINT, true)
            )
            ViewEvent.UpdateStatusClick -> activity.scopeDependency.openPayment(activity)
            // The manual address step takes a registration's input only (AddressFlowInput.Selected).
            else -> AppLogger2.log("Personal data: %s has no screen in this version", event)
        }
    }
}
