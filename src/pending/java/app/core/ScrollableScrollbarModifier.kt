/*
 * Makes a scrollbar draggable by feeding scroll deltas into the ScrollerPosition offset, clamped
 * to 0..maximum, in the position's own orientation. Dragging is turned off when the maximum is
 * zero.
 */
package app.core

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

fun Modifier.scrollableScrollbarModifier(
    state: ScrollerPosition,
    enabled: Boolean,
    interactionSource: MutableInteractionSource
): Modifier = composed {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val orientation = state.orientation
    // Vertical bars and left-to-right horizontal bars reverse the delta; only a right-to-left
    // horizontal bar keeps it as it is.
    val reverseDirection = when {
        orientation == Orientation.Vertical -> true
        isRtl -> false // rtl
        else -> true // ltr
    }
    val scrollableState = rememberScrollableState { delta ->
        // Keep the offset within 0..maximum and report the part of the delta actually used
        val newOffset = state.offset + delta
        // For offset 90, maximum 100 and delta 25, only 10 is consumed and the offset lands on
        // 100.
        val consumedDelta = when {
            newOffset > state.maximum -> state.maximum - state.offset
            newOffset < 0f -> -state.offset
            else -> delta
        }
        state.offset += consumedDelta
        consumedDelta
    }
    // A zero maximum disables dragging even when enabled is true.
    val canDrag = enabled && state.maximum != 0f

    Modifier.scrollable(
        state = scrollableState,
        orientation = orientation,
        enabled = canDrag,
        reverseDirection = reverseDirection,
        interactionSource = interactionSource
    )
}
