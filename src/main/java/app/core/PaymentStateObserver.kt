/*
 * Turns payment view model events into actions on the edit activity. Completion finishes the
 * activity, and dismissal calls showPaymentPrompt on the activity's view model. A shown prompt
 * creates and shows a new bottom sheet, and a started payment dismisses it. The activity's
 * bottomSheet field holds that sheet between those last two events, so PaymentStarted relies on
 * PromptShown having stored it.
 */
package app.core

import com.we.weshare.payment.paymentedit.PaymentEditActivity
import com.we.weshare.payment.ui.PaymentBottomSheetFragment

internal class PaymentStateObserver(private val activity: PaymentEditActivity) : Function1<PaymentViewModel2.PaymentViewModelEvent, Unit> {
    override fun invoke(it: PaymentViewModel2.PaymentViewModelEvent) {
        when (it) {
            PaymentViewModel2.PaymentViewModelEvent.PaymentCompleted -> {
                activity.finish()
            }
            PaymentViewModel2.PaymentViewModelEvent.PaymentDismissed -> {
                activity.viewModel.showPaymentPrompt(activity)
            }
            PaymentViewModel2.PaymentViewModelEvent.PromptShown -> {
                activity.bottomSheet = PaymentBottomSheetFragment()
                activity.bottomSheet?.show(activity.supportFragmentManager, activity.bottomSheet?.tag)
            }
            PaymentViewModel2.PaymentViewModelEvent.PaymentStarted -> {
                activity.bottomSheet?.dismiss()
            }
        }
    }

}
