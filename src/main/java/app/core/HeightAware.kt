package app.core

import android.view.View

/**
 * A bottom sheet whose height its host needs (to push the map up): the sheet reports its measured
 * height to the [heightListener] the host sets.
 */
interface HeightAware {
    var heightListener: HeightListener?

    /** The sheet's content laid out in its parent at [scrollY]; the sheets measure themselves. */
    fun applyHeights(content: View, parent: View, scrollY: Int) {}

    /** Reports the sheet's current height to [heightListener]. */
    fun notifyHeightChanged()
}
