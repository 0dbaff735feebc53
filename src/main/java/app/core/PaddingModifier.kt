/*
 * Layout modifier that pads its child by four Dp amounts. It shrinks the incoming constraints by
 * the rounded padding, measures the child, then reports the child's size plus padding, clamped
 * back into the original constraints. The rtl flag chooses placeRelative, which Compose mirrors in
 * right-to-left layouts, over place, which keeps the offset from the left. equals and hashCode
 * cover all five values, so two modifiers with the same padding and flag compare equal.
 */
package app.core

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo as s43

internal class PaddingModifier(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
    val rtl: Boolean,
    inspectorInfo: InspectorInfo.() -> Unit,
) : s43(inspectorInfo), LayoutModifier {

    init {
        // NaN (unspecified) padding is accepted, negative padding is not.
        if ((start.value < 0.0f && !start.value.isNaN()) || (top.value < 0.0f && !top.value.isNaN()) || (end.value < 0.0f && !end.value.isNaN()) || (bottom.value < 0.0f && !bottom.value.isNaN())) {
            throw IllegalArgumentException("Padding must be non-negative")
        }
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? PaddingModifier ?: return false
        return start == otherModifier.start &&
                top == otherModifier.top &&
                end == otherModifier.end &&
                bottom == otherModifier.bottom &&
                rtl == otherModifier.rtl
    }

    override fun hashCode(): Int {
        // Fields are mixed in the same order that equals compares them, so modifiers that are
        // equal also hash equally.
        return (((start.hashCode() * 31 + top.hashCode()) * 31 + end.hashCode()) * 31 + bottom.hashCode()) * 31 + rtl.hashCode()
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Each side is rounded separately: a start and an end of 1.5 px each round to 2 and 2,
        // giving 4 px rather than 3.
        val horizontalPadding = start.roundToPx() + end.roundToPx()
        val verticalPadding = top.roundToPx() + bottom.roundToPx()
        // Negative offsets reduce the bounds the child may use: a maxWidth of 100 with 24 px of
        // horizontal padding leaves the child at most 76.
        val placeable = measurable.measure(constraints.offset(-horizontalPadding, -verticalPadding))

        // Clamping keeps the reported size within the parent's constraints even when the child
        // plus padding exceeds them.
        return layout(
            constraints.constrainWidth(placeable.width + horizontalPadding),
            constraints.constrainHeight(placeable.height + verticalPadding),
        ) {
            if (rtl) {
                placeable.placeRelative(start.roundToPx(), top.roundToPx())
            } else {
                placeable.place(start.roundToPx(), top.roundToPx())
            }
        }
    }

}
