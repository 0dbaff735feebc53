/*
 * Turns gestures on a swipe-to-reveal layout into layout calls. Down clears the layout's c flag,
 * and fling and scroll set it. Long press and single tap act only when they land inside the main
 * view, and their action depends on whether the main view's right edge lines up with f's right
 * edge.
 */
package app.core

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout

class SwipeRevealGestureListener(
    private val layout: AdyenSwipeToRevealLayout,
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true is what makes GestureDetector report the later scroll, fling, tap and long
     * press of this gesture.
     */
    override fun onDown(event: MotionEvent?): Boolean {
        layout.c = false
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        layout.c = true
        return false
    }

    override fun onLongPress(event: MotionEvent) {
        val mainView: View = layout.mainView
        val isCloseToBorder = mainView.right == layout.f.right
        val isInsideMainViewX = event.x >= mainView.left && event.x <= mainView.right
        val isInsideMainViewY = event.y >= mainView.top && event.y <= mainView.bottom
        if (isCloseToBorder && isInsideMainViewX && isInsideMainViewY && !layout.d_3) {
            AdyenSwipeToRevealLayout.a(layout)
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        layout.c = true
        // Keeps parents from intercepting the rest of this touch stream, so a containing scroller
        // cannot take over the drag.
        if (layout.parent != null) {
            layout.parent.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    /**
     * Taps inside the main view are consumed here; taps elsewhere fall back to the default handling.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        val mainView: View = layout.mainView
        val isCloseToBorder = mainView.right == layout.f.right
        val isInsideMainViewX = event.x >= mainView.left && event.x <= mainView.right
        val isInsideMainViewY = event.y >= mainView.top && event.y <= mainView.bottom
        // Bounds are inclusive, so with right 300 a tap at x = 300 is inside, and any tap inside
        // is consumed.
        if (isInsideMainViewX && isInsideMainViewY) {
            if (isCloseToBorder) {
                val listener: AdyenSwipeToRevealLayout.a? = layout.n
                if (listener != null) {
                    listener.onClick()
                }
            } else {
                layout.b()
            }
            return true
        }
        return super.onSingleTapConfirmed(event)
    }
}
