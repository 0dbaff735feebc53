package app.core

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange as TapEvent

private suspend fun AwaitPointerEventScope.awaitSecondDown(
    firstUp: TapEvent
): TapEvent {
    // Downs before this time are skipped. With the up at 1000 and a minimum time of 40, the first down
    // at or after 1040 is returned.
    val minUptime = firstUp.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
    var change: TapEvent
    do {
        change = awaitFirstDown(false)
    } while (change.uptimeMillis < minUptime)
    return change
}
