/*
 * Reports the list's scroll position as a single float.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState

class ProgressCalculator(private val scrollState: LazyListState) : () -> Float {
    override fun invoke(): Float {
        val i = scrollState.firstVisibleItemIndex
        val offset = scrollState.firstVisibleItemScrollOffset
        // The pixel offset becomes a small fraction: index 3 with offset 250 gives 3.0025.
        return i + (offset / 100000f)
    }
}
