/*
 * Callback given to the promotion success dialog. Each call picks a JourneyUiAction from the
 * current registration steps and posts exactly one action to the view model's journeyEvents.
 */
package com.we.weshare.rental.map.util.dialogs

import com.we.weshare.account.data.RegistrationStepStatus
import app.core.JourneyUiAction
import app.core.NoArgAction

class RegistrationStepNavigationLambda(private val handler: MapDialogsHandler) : NoArgAction<Unit> {
    override fun invoke() {
        val viewModel = handler.viewModel
        // The current value is read on every call, and a null steps value falls to the else
        // branch. Identity verification SUCCESS posts Unlocked, and IN_PROGRESS posts Arrived.
        when (viewModel.accountService.getRegistrationSteps().value
            ?.itmIdentityVerification) {
            RegistrationStepStatus.SUCCESS -> viewModel.journeyEvents.post(JourneyUiAction.Unlocked)
            RegistrationStepStatus.IN_PROGRESS -> viewModel.journeyEvents.post(JourneyUiAction.Arrived)
            else -> {
                // Example: with identity verification not started and payment verification
                // NOT_STARTED, Loading is posted. A null steps value compares unequal here, so
                // Idle is posted.
                if (viewModel.accountService.getRegistrationSteps().value
                        ?.adyenPaymentVerification == RegistrationStepStatus.NOT_STARTED
                ) {
                    viewModel.journeyEvents.post(JourneyUiAction.Loading)
                } else {
                    viewModel.journeyEvents.post(JourneyUiAction.Idle)
                }
            }
        }
    }
}
