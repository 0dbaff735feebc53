package app.core

import com.we.weshare.subscription.view.activation.ActivationSuccessActivity

class ActivationSuccessCloseHandler(
    val activity: ActivationSuccessActivity,
) : Function1<Any?, Unit> {

    /**
     * Finishes only for Close; any other value, including null, is ignored.
     */
    override fun invoke(event: Any?) {
        if (event is SubscribeConfirmationViewModel.Close) {
            activity.finish()
        }
    }
}
