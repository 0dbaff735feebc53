package app.core

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/**
 * This fills the incoming maximum size. No children are measured, so upstream modifiers such as
 * paint decide how large that is.
 */
object ImageMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult =
        layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight
        ) { }
}
