/*
 * Lays out a text child with unbounded height and reports a height capped at the incoming maximum.
 * It then shifts the child up by the scroller position's offset, after updating that position with
 * the cursor rectangle and the visible and full heights.
 */
package app.core

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.min

data class VerticalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextLayoutProxy?
) : LayoutModifier {
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Measure the child with an unbounded height.
        val placeable = measurable.measure(constraints.copy(maxHeight = Constraints.Infinity))
        // The visible height is the smaller of the placeable height and the maximum incoming constraint.
        val height = min(placeable.height, constraints.maxHeight)
        // The scroller is updated before its offset is read, so placement uses the offset as it
        // stands after this update.
        return layout(placeable.width, height) {
            val textLayoutResult = textLayoutResultProvider()
            val cursorRect = CursorGeometry.cursorRect(this@measure, cursorOffset, transformedText, textLayoutResult?.value, false, placeable.width)
            // For example, a 500-pixel child under a 200 maximum passes 200 as the visible height
            // and 500 as the full height.
            scrollerPosition.update(ScrollAxis.Vertical, cursorRect, height, placeable.height)
            placeable.placeRelative(0, (-scrollerPosition.offset).rounded(), 0F)
        }
    }
}
