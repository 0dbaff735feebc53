/*
 * Serves bring-into-view requests one after another. For each request whose node is attached, the
 * requested area is transformed, then either handed to the hosting View to show on screen or
 * awaited through the request's own SuspendRect.
 */
package app.core

import android.graphics.Rect
import android.view.View

class BringIntoViewRequesterImpl : SuspendTask {

    /**
     * Pending requests start as 16 null slots with a count of zero, and only the first size slots
     * are read.
     */
    val requests = CallbackList(arrayOfNulls<BringIntoViewRequest>(16), 0)

    override suspend fun perform(rect: Rect2?) {
        val size = requests.size
        if (size <= 0) return
        val content = requests.content
        for (i in 0 until size) {
            val request = content[i] as BringIntoViewRequest
            val drawScope = request.drawScope

            // Skip requests whose node is missing or no longer attached.
            if (drawScope == null || !drawScope.isAttached()) continue

            // Without a given rect, use the whole bounds of the node.
            val boundingRect = rect ?: AppHelper.fromSp(SizeConverter.toSize(drawScope.size))

            // Transform the requested area.
            val suspendRect = request.suspendRect
            val localRect = suspendRect.transform(boundingRect, drawScope)

            // NO_OP requests go to the platform View with immediate set to false; the float edges
            // are truncated to Int, so 10.7 becomes 10.
            if (suspendRect == SuspendRect.NO_OP) {
                val view = request.viewRef.data as View?
                view?.requestRectangleOnScreen(
                    Rect(
                        localRect.left.toInt(),
                        localRect.top.toInt(),
                        localRect.right.toInt(),
                        localRect.bottom.toInt()
                    ),
                    false
                )
            } else {
                // Suspends until this request settles, so later requests in the list wait their
                // turn.
                suspendRect.await(localRect)
            }
        }
    }
}
