/*
 * On scroll, excludes system gestures from the rectangle spanning the view's origin to the scroll
 * offsets.
 */
package app.core

import android.graphics.Rect
import android.view.View

class SystemGestureExclusion : CommonUtils() {
    override fun onScrollChanged(v: View, scrollX: Int, scrollY: Int) {
        v.systemGestureExclusionRects = listOf(Rect(0, 0, scrollX, scrollY))
    }
}
