/*
 * Re-enqueues or disposes a view's image request as the view is attached or detached, and hands
 * out request ids. Only attaches after the first, or after any detach, re-enqueue the request.
 */
package app.core

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import coil.memory.ViewTargetRequestDelegate
import java.util.UUID

internal class ImageViewAttachListener : View.OnAttachStateChangeListener {

    var requestDelegate: ViewTargetRequestDelegate? = null

    @Volatile
    var currentRequestId: UUID? = null

    @Volatile
    var currentRequest: RequestJob? = null

    private var isAttached = false
    private var isFirstAttach = true

    val bitmapCache = KeyValueMap<Any, Bitmap?>()

    override fun onViewAttachedToWindow(v: View) {
        if (isFirstAttach) {
            isFirstAttach = false
            return
        }

        requestDelegate?.run {
            isAttached = true
            imageLoader.enqueue(request)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        isFirstAttach = false
        requestDelegate?.dispose()
    }

    fun generateRequestId(currentRequest: RequestJob): UUID {
        // The stored id is reused only after a reattach enqueued the request and the call runs on
        // the main thread; clearing isAttached below makes that reuse one-time.
        val id = currentRequestId?.takeIf {
            isAttached && Looper.myLooper() == Looper.getMainLooper()
        } ?: UUID.randomUUID().also {
            currentRequestId = it
        }
        this.currentRequest = currentRequest
        isAttached = false
        return id
    }
}
