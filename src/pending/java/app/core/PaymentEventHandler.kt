package app.core

import com.we.weshare.payment.paymentvalidation.PaymentValidationActivity

class PaymentEventHandler(
    val activity: PaymentValidationActivity
) : (StartNavigation.Event) -> Unit {

    /**
     * Looks up the navigator from the activity on every event and passes the activity along. Back
     * carries no data, so it is matched directly rather than with is.
     */
    override fun invoke(event: StartNavigation.Event) {
        when (event) {
            is StartNavigation.Event.StartTerms -> {
                PaymentValidationActivity.getNavigator(activity).openTerms(
                    activity,
                    event.link
                )
            }
            is StartNavigation.Event.StartDataProtection -> {
                PaymentValidationActivity.getNavigator(activity).openDataProtection(
                    activity,
                    event.link
                )
            }
            is StartNavigation.Event.StartImprint -> {
                PaymentValidationActivity.getNavigator(activity).openImprint(
                    activity,
                    event.link
                )
            }
            StartNavigation.Event.Back -> {
                PaymentValidationActivity.getNavigator(activity).navigateBack(
                    activity
                )
            }
        }
    }
}
