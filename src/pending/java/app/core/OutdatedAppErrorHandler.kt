/*
 * Pushes true into the view model's visibleState only for OutdatedAppException; all other errors
 * are ignored.
 */
package app.core

import com.we.weshare.http.error.OutdatedAppException

class OutdatedAppErrorHandler(private val subject: UpdateViewModel) : Function1<Throwable, Unit> {
    override operator fun invoke(t: Throwable) {
        if (t is OutdatedAppException) {
            subject.visibleState.onNext(true)
        }
    }
}
