package app.core

import com.we.weshare.subscription.view.activation.ActivationSuccessActivity

class ActivationSuccessCloseHandler(
    val activity: ActivationSuccessActivity,
) : LambdaBase(1), OneArgFunction<Any?, Unit> {

    /**
     * Finishes only for ResultBase.Empty; any other value, including null, is ignored.
     */
    override fun invoke(p1: Any?) {
        if (p1 is ResultBase.Empty<*>) {
            activity.finish()
        }
    }
}
