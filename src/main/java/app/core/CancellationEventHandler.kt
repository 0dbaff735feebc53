/*
 * Reacts to cancellation-confirmation states by closing the given cancellation-success activity on
 * Finish and ignoring every other state.
 */
package app.core

import com.we.weshare.subscription.view.cancellation.CancellationSuccessActivity

class CancellationEventHandler(private val activity: CancellationSuccessActivity) :
    Function1<CancelConfirmationState, Unit> {

    override fun invoke(event: CancelConfirmationState) {
        when (event) {
            is CancelConfirmationState.Finish -> activity.finish()
            else -> Unit
        }
    }
}
