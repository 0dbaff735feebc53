/*
 * Lays out children stacked at the top-left corner and sizes the layout to fit the largest child
 * within the constraints. The empty, single-child and many-child cases are handled separately.
 * Each child is measured with the incoming constraints unchanged and placed with a layer.
 */
package app.core

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.math.max

internal object MeasureLayoutPolicy : BaseMeasurePolicy(message = "Undefined intrinsics block and it is required") {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult =
        when {
            // With no children the layout takes the full maximum size where it is bounded (else the
            // minimum) instead of collapsing to zero.
            measurables.isEmpty() -> layout(
                if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth,
                if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
            ) {}
            // The lone child's size is clamped into the constraints. It normally fits already,
            // since it was measured with those same constraints.
            measurables.size == 1 -> measurables[0].measure(constraints)
                .run {
                    layout(
                        constraints.constrainWidth(width),
                        constraints.constrainHeight(height)

                    ) {
                        // placeRelativeWithLayer mirrors x under right-to-left layout, so x = 0
                        // stays at the start edge.
                        placeRelativeWithLayer(this@run, 0, 0)
                    }
                }
            else -> {
                // All children are measured before any size is computed, because the layout size
                // depends on every child.
                val placeables =
                    ArrayList<Placeable>(measurables.size).apply {
                        repeat(measurables.size) { index ->
                            add(measurables[index].measure(constraints))
                        }
                    }
                // For example, children of 40x10 and 20x30 give a 40x30 layout before clamping;
                // width and height come from different children.
                var width = 0
                var height = 0
                for (placeable in placeables) {
                    width = max(placeable.width, width)
                    height = max(placeable.height, height)
                }
                layout(
                    constraints.constrainWidth(width),
                    constraints.constrainHeight(height)
                ) {
                    for (placeable in placeables) {
                        placeRelativeWithLayer(placeable, 0, 0)
                    }
                }
            }
        }
}
