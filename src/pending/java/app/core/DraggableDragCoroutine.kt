/*
 * Pointer-input pipeline for a draggable element, built as nested callable classes. The outer
 * level runs once per pointer scope, the touch level repeats for each gesture, the inner level
 * opens an await-pointer-event scope, and the delta level handles one drag. Every drag that gets
 * past awaitDragStart ends by sending either a velocity along the chosen axis or Dimension.Empty
 * to dragEvents, the channel shared by all levels. gestureScope is the scope opened by the outer
 * coroutineScope. It decides whether a cancellation ends only the current gesture or propagates.
 */
package app.core

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

internal class DraggableDragCoroutine(
    private val enabled: Boolean,
    private val canDrag: ObservableState<(DragEvent) -> Boolean>,
    private val onDragStarted: ObservableState<() -> Boolean>,
    private val orientation: Orientation,
    private val dragEvents: Channel<Dimension>,
    private val reverseDirection: Boolean
) {
    suspend fun invoke(scope: PointerInputScope) {
        // When disabled, no pointer handling starts, so this input scope never sends to
        // dragEvents.
        if (!enabled) return
        // coroutineScope creates the child scope later passed down as gestureScope. It suspends
        // until all work inside it finishes.
        coroutineScope {
            DraggableTouchCoroutine(scope, canDrag, onDragStarted, orientation, dragEvents, reverseDirection).invoke(this)
        }
    }

    class DraggableTouchCoroutine(
        private val pointerScope: PointerInputScope,
        private val canDrag: ObservableState<(DragEvent) -> Boolean>,
        private val onDragStarted: ObservableState<() -> Boolean>,
        private val orientation: Orientation,
        private val dragEvents: Channel<Dimension>,
        private val reverseDirection: Boolean
    ) {
        suspend fun invoke(scope: CoroutineScope) {
            // forEachGesture runs the block again for every gesture, so each gesture gets fresh
            // inner objects.
            pointerScope.forEachGesture {
                DraggableTouchInnerCoroutine(canDrag, onDragStarted, orientation, dragEvents, reverseDirection, scope).invoke(this)
            }
        }

        class DraggableTouchInnerCoroutine(
            private val canDrag: ObservableState<(DragEvent) -> Boolean>,
            private val onDragStarted: ObservableState<() -> Boolean>,
            private val orientation: Orientation,
            private val dragEvents: Channel<Dimension>,
            private val reverseDirection: Boolean,
            private val gestureScope: CoroutineScope
        ) {
            suspend fun invoke(scope: PointerInputScope) {
                scope.awaitPointerEventScope {
                    DraggableDragDeltaCoroutine(canDrag, onDragStarted, orientation, dragEvents, reverseDirection, gestureScope).invoke(this)
                }
            }
        }

        class DraggableDragDeltaCoroutine(
            private val canDrag: ObservableState<(DragEvent) -> Boolean>,
            private val onDragStarted: ObservableState<() -> Boolean>,
            private val orientation: Orientation,
            private val dragEvents: Channel<Dimension>,
            private val reverseDirection: Boolean,
            private val gestureScope: CoroutineScope
        ) {
            suspend fun invoke(scope: AwaitPointerEventScope) {
                // A new SampleHistory per drag keeps velocity samples from one gesture out of the
                // next.
                val velocityTracker = SampleHistory()
                // A null result means the gesture never became a drag. Returning here sends
                // nothing, not even Empty.
                val overSlop = scope.awaitDragStart(canDrag, onDragStarted, velocityTracker, orientation) ?: return

                val dragStarted = try {
                    scope.awaitDragLoop(overSlop, velocityTracker, dragEvents, reverseDirection, orientation)
                } catch (e: CancellationException) {
                    // trySend does not suspend, so Empty can still be sent while the coroutine is
                    // being cancelled.
                    dragEvents.trySend(Dimension.Empty)
                    // A cancelled drag inside a still active scope just ends this gesture
                    if (gestureScope.isActive) {
                        return
                    }
                    // Once gestureScope itself is no longer active, the cancellation is rethrown
                    // and the whole gesture loop stops.
                    throw e
                } catch (e: Throwable) {
                    dragEvents.trySend(Dimension.Empty)
                    throw e
                }

                val result =
                    if (dragStarted) {
                        // Only the tracked axis is used, and its sign is flipped when
                        // reverseDirection is set. For example, a vertical packedY of 300 with
                        // reverse becomes FloatDimension(-300).
                        val velocity = velocityTracker.computeVelocity()
                        val velocityDimension =
                            when (orientation) {
                                Orientation.Vertical -> velocity.packedY
                                Orientation.Horizontal -> velocity.packedX
                            } * if (reverseDirection) -1 else 1

                        Dimension.FloatDimension(velocityDimension)
                    } else {
                        // A loop that ends without starting a drag still sends Empty, the same
                        // closing value used on the failure paths.
                        Dimension.Empty
                    }

                dragEvents.trySend(result)
            }
        }
    }
}
