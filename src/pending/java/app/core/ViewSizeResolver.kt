/*
 * Resolves a view's size, suspending until layout when the size is not yet known. It first tries
 * an immediate measurement. If that gives null, it registers a pre-draw listener that resumes the
 * coroutine, and removes the listener if the wait is cancelled. Equality and hashing use only the
 * view and the padding flag.
 */
package app.core

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RealViewSizeResolver<T : View>(view: T, private val subtractPadding: Boolean) : SizedView<T> {
    override val isPaddingIncluded: Boolean
        get() = subtractPadding
    override val view: T
    override suspend fun getSize(): Size {
        val size: Size? = SizeHelper.measure(this)
        if (size != null) {
            return size
        }
        // Wait until the view has been laid out before reading its size
        return suspendCancellableCoroutine<Size> { cont ->
            val viewTreeObserver: ViewTreeObserver = view.getViewTreeObserver()
            val preDrawListener = ViewReadyListener(this, viewTreeObserver, cont)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // Without this, a cancelled wait would leave its listener registered on the view tree.
            cont.invokeOnCancellation { SizeHelper.removePreDrawListener(this, viewTreeObserver, preDrawListener) }
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is RealViewSizeResolver<*> && view == other.view && isPaddingIncluded == other.isPaddingIncluded
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, keeping equal resolvers' hashes equal.
        return 31 * view.hashCode() + isPaddingIncluded.hashCode()
    }

    override fun toString(): String {
        return "RealViewSizeResolver(view=" + view + ", subtractPadding=" + isPaddingIncluded + ')'
    }

    init {
        this.view = view
    }
}
