package app.core

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/**
 * This fills the bounded maximum size; an unbounded axis measures to 0. No children are
 * measured, so upstream modifiers such as paint decide how large that is.
 */
object ImageMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult =
        layout(
            width = if (constraints.hasBoundedWidth) constraints.maxWidth else 0,
            height = if (constraints.hasBoundedHeight) constraints.maxHeight else 0
        ) { }
}
