/*
 * A one-argument function bound to a DropInActivity that forwards each string to that activity's
 * sendResult.
 */
package app.core

import com.adyen.checkout.dropin.ui.DropInActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class DropInResultSender(activity: DropInActivity) :
    FunctionReferenceImpl(1, activity, DropInActivity::class.java, "sendResult", "sendResult(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {
    override fun invoke(p0: String) {
        (receiver as DropInActivity).sendResult(p0)
    }
}
