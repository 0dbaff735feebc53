/*
 * Runs a drag that starts only after a long press. It waits for a first down, even one already
 * consumed, then for a long press. On success it reports the start position, forwards each move
 * with its delta, and finally reports end or cancel. A cancelled long press runs no callback,
 * while coroutine cancellation reports a cancel and rethrows.
 */
package app.core

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.consumeDownChange
import androidx.compose.ui.input.pointer.consumePositionChange
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.util.fastForEach
import java.util.concurrent.CancellationException

class DragLongPressContinuation(val onDragStart: (Offset) -> Unit, val onDragCancel: () -> Unit, val onDragEnd: () -> Unit, val onDrag: (PointerInputChange, Offset) -> Unit) {
    suspend operator fun PointerInputScope.invoke() {
        val down = awaitPointerEventScope {
            awaitFirstDown(requireUnconsumed = false)
        }

        try {
            val longPress = awaitLongPressOrCancellation(down)

            if (longPress != null) {
                onDragStart(longPress.position)
                awaitPointerEventScope {
                    val dragResult = drag(longPress.id) {
                        onDrag(it, it.positionChange())
                        // Consuming each move keeps other pointer handlers from reacting to this
                        // drag.
                        it.consumePositionChange()
                    }
                    // drag returns false when the pointer was cancelled or consumed elsewhere
                    // instead of being lifted.
                    if (dragResult) {
                        // Consume the up events of the finished drag
                        currentEvent.changes.fastForEach { change -> if (change.changedToUp()) change.consumeDownChange() }
                        onDragEnd()
                    } else {
                        onDragCancel()
                    }
                }
            }
        } catch (e: CancellationException) {
            onDragCancel()
            // Rethrown so that the coroutine still ends as cancelled after the callback has run.
            throw e
        }
    }
}
