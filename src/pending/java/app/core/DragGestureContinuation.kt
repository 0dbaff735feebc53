/*
 * Detects drags, one gesture after another. After a press it waits for movement past touch slop,
 * then reports the start position and the movement beyond slop. It then streams each further move
 * until the pointer lifts or the drag is cancelled.
 */
package app.core

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitPointerSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange

suspend fun PointerInputScope.detectDragGestures(
    onDragStart: (Offset) -> Unit = { },
    onDragEnd: () -> Unit = { },
    onDragCancel: () -> Unit = { },
    onDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit
) {
    forEachGesture {
        awaitPointerEventScope {
            // Consumed presses are accepted, so a down already handled elsewhere still starts
            // detection.
            val down = awaitFirstDown(requireUnconsumed = false)
            var drag: PointerInputChange?
            var overSlop = Offset.Zero
            // Wait until the pointer passes the touch slop without the change being consumed elsewhere
            do {
                drag = awaitPointerSlopOrCancellation(down.id, down.type) { change, over ->
                    change.consume()
                    overSlop = over
                }
            } while (drag != null && !drag.isConsumed)
            if (drag != null) {
                onDragStart(drag.position)
                // The first onDrag receives only the distance past slop, not the whole movement
                // from the down position.
                onDrag(drag, overSlop)
                // drag returns false when the gesture is cancelled rather than lifted, which picks
                // onDragCancel over onDragEnd.
                if (!drag(drag.id) {
                        onDrag(it, it.positionChange())
                        it.consume()
                    }
                ) {
                    onDragCancel()
                } else {
                    onDragEnd()
                }
            }
        }
    }
}
