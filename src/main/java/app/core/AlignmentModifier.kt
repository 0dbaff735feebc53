/*
 * A layout modifier that measures its content with the incoming constraints, takes a size at least
 * as large as a stored DpSize converted to pixels, and places the content in the middle of that
 * area.
 */
package app.core

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

private data class AlignmentModifier(
    private val packedSize: DpSize,
)
    : LayoutModifier {
    // Grows the layout to at least the given size and centers the content in it.
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable = measurable.measure(constraints)

        // Each side is the larger of the content size and the minimum, and it is not clamped to
        // the constraints; for example, 30 px content with a 48 px minimum gives 48.
        val width = maxOf(placeable.width, packedSize.width.roundToPx())
        val height = maxOf(placeable.height, packedSize.height.roundToPx())

        return layout(width = width, height = height) {
            // The offset is half the leftover space, rounded: 48 − 30 = 18 gives 9, and a leftover
            // of 17 gives 8.5, which rounds to 9.
            val x = ((width - placeable.width) / 2f).roundToInt()
            val y = ((height - placeable.height) / 2f).roundToInt()
            placeable.place(x, y)
        }
    }
}
