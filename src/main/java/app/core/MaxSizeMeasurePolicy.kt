package app.core

import androidx.compose.ui.layout.MeasurePolicy
import kotlin.math.max

// Sizes the layout to the largest child and stacks all children at the origin
internal val MaxSizeMeasurePolicy = MeasurePolicy { measurables, constraints ->
    val placeables = measurables.map { measurable -> measurable.measure(constraints) }
    // With no children both folds stay 0, which gives a 0×0 layout.
    val width = placeables.fold(0) { acc, it -> max(acc, it.width) }
    val height = placeables.fold(0) { acc, it -> max(acc, it.height) }
    layout(width, height) {
        // placeRelative mirrors the origin to the right edge in right-to-left layouts.
        placeables.forEach { it.placeRelative(0, 0) }
    }
}
