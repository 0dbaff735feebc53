/*
 * A layout modifier whose implementers supply the constraints for the single child. The child is
 * measured with those constraints, placed at the origin, and the layout takes exactly the child's
 * size.
 */
package app.core

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.constrain

interface ConstraintMeasurePolicy2 : LayoutModifier {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val modifiedConstraints: Constraints = measureConstraints(measurable, constraints)
        val placeable: Placeable = measurable.measure(
            when {
                // When isConstrained is true, the custom constraints are clamped into the incoming
                // ones. For example, a custom maxWidth of 500 under a parent maxWidth of 300
                // becomes 300; otherwise the 500 passes through unchanged.
                isConstrained -> constraints.constrain(modifiedConstraints)
                else -> modifiedConstraints
            }
        )
        return layout(placeable.width, placeable.height) {
            placeable.placeRelative(IntOffset.Zero)
        }
    }

    /**
     * Called at the start of every measure pass, before the child is measured; its result stands
     * in for the incoming constraints.
     */
    fun MeasureScope.measureConstraints(measurable: Measurable, constraints: Constraints): Constraints

    val isConstrained: Boolean
}
