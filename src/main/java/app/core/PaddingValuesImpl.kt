/*
 * Fixed padding whose start and end sides are resolved against layout direction, so left and right
 * swap under right-to-left layouts while top and bottom stay constant; equality, hashing and text
 * form use all four values.
 */
package app.core

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.LayoutDirection

class PaddingValuesImpl(
    private val start: Dp,
    private val top: Dp,
    private val end: Dp,
    private val bottom: Dp,
) : PaddingValues {
    /**
     * Under Ltr, left is start; under Rtl, left is end. For example, start=8.dp and end=16.dp give
     * a left padding of 16.dp under Rtl.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) start else end

    override fun calculateRightPadding(layoutDirection: LayoutDirection) =
        if (layoutDirection == LayoutDirection.Ltr) end else start

    override fun calculateBottomPadding() = bottom

    override fun calculateTopPadding() = top

    override fun equals(other: Any?): Boolean {
        if (other !is PaddingValuesImpl) return false
        return start == other.start &&
            top == other.top &&
            end == other.end &&
            bottom == other.bottom
    }

    /**
     * Combines the fields in the same order equals compares them, so equal instances always hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString() = "PaddingValues(" +
        "start=$start, " +
        "top=$top, " +
        "end=$end, " +
        "bottom=$bottom)"
}
