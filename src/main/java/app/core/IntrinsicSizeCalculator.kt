package app.core

import androidx.compose.ui.layout.IntrinsicMeasurable

/**
 * Returns the maximum intrinsic height for the width given as p1.
 */
object IntrinsicSizeCalculator: Function2<IntrinsicMeasurable, Int, Int> {
    override fun invoke(p0: IntrinsicMeasurable, p1: Int): Int {
        return p0.maxIntrinsicHeight(p1)
    }
}
