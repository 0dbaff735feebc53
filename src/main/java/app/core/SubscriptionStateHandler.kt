/*
 * Turns a profile view action into a bottom sheet on the subscription activity, packing the
 * action's data into the sheet's arguments.
 */
package app.core

import androidx.core.os.bundleOf
import com.we.weshare.subscription.view.SubscriptionActivity
import com.we.weshare.subscription.view.activation.ActivationFragment
import com.we.weshare.subscription.view.cancellation.CancellationFragment

/** Opens the sheet the WeShare+ screen's button asks for: activation or cancellation. */
class SubscriptionStateHandler(private val activity: SubscriptionActivity) : (ProfileState.ViewAction) -> Unit {

    override fun invoke(action: ProfileState.ViewAction) {
        // The when has no else branch, so it must cover every ViewAction subtype. Adding a new
        // subtype stops this from compiling until it is handled here.
        val sheet = when (action) {
            is ProfileState.ViewAction.Subscribe -> ActivationFragment().apply {
                // The argument keys are plain strings, so any reader of these arguments has to use
                // exactly these names.
                arguments = bundleOf("status" to action.subscriptionStatus, "pricing" to action.subscriptionPricing,
                    "payment" to action.paymentData)
            }
            is ProfileState.ViewAction.Cancel -> CancellationFragment().apply {
                arguments = bundleOf("estimated_cycle_end" to action.estimatedCycleEnd)
            }
        }
        // With a null tag, the sheet cannot be found again by tag, and each call shows a new sheet
        // instance.
        sheet.show(activity.supportFragmentManager, null)
    }
}
