package app.core

import com.we.weshare.payment.paymentvalidation.PaymentValidationActivity

class PaymentEventHandler(
    val activity: PaymentValidationActivity
) : (StartNavigation.Event) -> Unit {

    /**
     * Looks up the navigator from the activity on every event and passes the activity along. Back
     * carries no data, so it is matched directly rather than with is; it goes back (as
     * NavigationObserver does).
     */
    override fun invoke(event: StartNavigation.Event) {
        when (event) {
            is StartNavigation.Event.StartTerms -> {
                PaymentValidationActivity.getNavigator(activity).openTermsLink(
                    activity,
                    event.link
                )
            }
            is StartNavigation.Event.StartDataProtection -> {
                PaymentValidationActivity.getNavigator(activity).openPrivacyLink(
                    activity,
                    event.link
                )
            }
            is StartNavigation.Event.StartImprint -> {
                PaymentValidationActivity.getNavigator(activity).openImprintLink(
                    activity,
                    event.link
                )
            }
            StartNavigation.Event.Back -> {
                activity.onBackPressed()
            }
        }
    }
}
