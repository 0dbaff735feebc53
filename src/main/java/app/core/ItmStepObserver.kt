package app.core

import com.we.weshare.registration.identityvalidation.itm.ItmActivity

/**
 * Turns the identity step's events into screens: an order to validate starts the identity flow
 * (its result comes back to ItmActivity with request code 1226), Done ends the step; Idle (an
 * identity check passed while the payment step is not started) goes on to the payment step.
 */
class ItmStepObserver(private val activity: ItmActivity) : (ValidationStatus) -> Unit {
    override fun invoke(status: ValidationStatus) {
        when (status) {
            is ValidationStatus.StartIdValidation -> activity.registrationService.launch(activity, status.orderId)
            ValidationStatus.Done -> activity.finish()
            ValidationStatus.Idle -> {
                activity.state.openPayment(activity)
                activity.finish()
            }
        }
    }
}
