package app.core

/**
 * Setting isDone only ends the loop after the whole pass, so the Final-pass check and the pointer
 * tracking still run.
 */
private suspend fun awaitLongPressSuspend(
    pointerInputScope: PointerInputScope,
    downRef: MutableRef<PointerInputChange>,
    longPressRef: MutableRef<PointerInputChange>
) {
    pointerInputScope.awaitPointerEvents {

        var isDone = false

        while (!isDone) {

            val event = awaitPointerEvent(GesturePhase.Main)

            if (event.changes.all { it.changedToUp() }) {
                // All pointers are up
                isDone = true
            }

            if (event.changes.any {
                    it.consumed.downChange ||
                            it.isOutOfBounds(size, extendedTouchPadding)
                }
            ) {
                isDone = true // Touch is already consumed by another gesture or out of bounds
            }

            // Check for cancel by position consumption. We can look on the Final pass of
            // the existing pointer event because it comes after the Main pass we checked
            // above.
            val consumeCheck = awaitPointerEvent(GesturePhase.Final)
            if (consumeCheck.changes.any { it.isConsumed }) {
                isDone = true
            }

            // downRef must be set before this is called, or the !! throws. While the tracked
            // pointer stays down, keep its latest change. Once it lifts, track another pressed
            // pointer instead, and stop only if none remains.
            if (!event.isPointerUp(downRef.v!!.id)) {
                longPressRef.v = event.changes.firstOrNull { it.id == downRef.v!!.id }
            } else if (event.changes.firstOrNull { it.pressed }?.also {
                    downRef.v = it
                    longPressRef.v = it
                } == null) {
                isDone = true
            }
        }
    }
}
