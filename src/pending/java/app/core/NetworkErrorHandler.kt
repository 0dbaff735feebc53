/*
 * Logs the throwable, then shows a no-network message for NoNetworkException and a generic
 * unknown-error message otherwise, via the view's notification manager.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.http.error.NoNetworkException

class NetworkErrorHandler(private val view: CancelSubscriptionViewModel) : Function1<Throwable, Unit> {
    override operator fun invoke(t: Throwable) {
        AppLogger2.Logger2.e(t)
        AppUtils.logError(view.notificationManager,  if (t is NoNetworkException) R.string.no_network_connection else R.string.reset_pin_error_unknown_description)
    }
}
