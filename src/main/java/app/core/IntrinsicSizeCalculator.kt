package app.core

import androidx.compose.ui.layout.IntrinsicMeasurable

/**
 * Returns the maximum intrinsic height for the given width.
 */
object IntrinsicSizeCalculator: Function2<IntrinsicMeasurable, Int, Int> {
    override fun invoke(measurable: IntrinsicMeasurable, width: Int): Int {
        return measurable.maxIntrinsicHeight(width)
    }
}
