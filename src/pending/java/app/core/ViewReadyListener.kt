/*
 * Pre-draw listener that resumes a waiting coroutine with the view's size once the view can be
 * measured. It removes itself after the first measurement, and the flag keeps the continuation
 * from resuming twice. onPreDraw always returns true, so drawing goes on.
 */
package app.core

import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.resume

class ViewReadyListener<T : View>(
    private val viewRef: SizedView<T>,
    private val observer: ViewTreeObserver,
    private val continuation: PendingContinuation<ViewSize>
) :
    ViewTreeObserver.OnPreDrawListener {
    private var wasResumed: Boolean = false

    override fun onPreDraw(): Boolean {
        SizedView.SizeHelper.measure(viewRef)?.also {
            SizedView.SizeHelper.removePreDrawListener(viewRef, observer, this)

            if (!wasResumed) {
                wasResumed = true
                continuation.resume(it)
            }
        }
        return true
    }
}
