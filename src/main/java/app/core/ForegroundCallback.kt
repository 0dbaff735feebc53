/*
 * Refreshes the observer's account service on each call unless observer.inBackground is true,
 * whatever the argument.
 */
package app.core

import com.we.weshare.ApplicationObserver

class ForegroundCallback(private val observer: ApplicationObserver) : (Boolean) -> Unit {
    override operator fun invoke(foreground: Boolean) {
        if (!observer.inBackground) {
            observer.accountService.refresh()
        }
    }
}
