/*
 * Sets item offsets in a RecyclerView. The first item gets edgeSpacing before it, every later item
 * gets spacing, and the last item also gets edgeSpacing after it. Orientation decides whether
 * top/bottom or left/right is set.
 */
package app.core

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    val orientation: Int = RecyclerView.VERTICAL,
    @Px
    val spacing: Int,
    @Px
    val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.top = spacing
            } else {
                outRect.left = spacing
            }
        } else {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.top = edgeSpacing
            } else {
                outRect.left = edgeSpacing
            }
        }

        // The last index falls back to 0 without an adapter, so position 0 then counts as last.
        // With one item, edgeSpacing lands on both sides.
        if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount?.minus(1) ?: 0)) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.bottom = edgeSpacing
            } else {
                outRect.right = edgeSpacing
            }
        }
    }
}
