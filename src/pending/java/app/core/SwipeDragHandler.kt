/*
 * For each pointer change, records it in the history, then takes the movement along the axis: y
 * for Vertical, x otherwise. It consumes the position change and negates the value when
 * reverseDirection is set. It sends that value with the pointer position via trySend, which never
 * suspends the gesture handler.
 */
package app.core

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.consumePositionChange
import androidx.compose.ui.input.pointer.positionChange
import kotlinx.coroutines.channels.SendChannel

class SwipeDragHandler(
    private val dragState: SampleHistory,
    private val orientation: Orientation,
    private val channel: SendChannel<Dimension>,
    private val reverseDirection: Boolean,
) : (PointerInputChange) -> Unit {
    @Suppress("NestedBlockDepth")
    override operator fun invoke(event: PointerInputChange) {
        dragState.addPointerInputChange(event)
        val delta = event.positionChange()
        var value = when (orientation) {
            Orientation.Vertical -> delta.y
            else -> delta.x
        }
        event.consumePositionChange()
        if (reverseDirection) {
            value *= -1
        }
        channel.trySend(Dimension.FloatLongDimension(value, event.position))
    }
}
