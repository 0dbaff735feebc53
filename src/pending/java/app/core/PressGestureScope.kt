package app.core

class PressGestureScopeImpl(density: Density) : GestureScope, Density by density {

    val pressGate: ActionGate = ActionGateImpl(false)

    var isReleased: Boolean = false

    var isCancelled: Boolean = false

    override suspend fun tryAwaitRelease(): Boolean {
        // Suspends until [release] or [cancel] opens the gate
        if (!isReleased && !isCancelled) pressGate.process(null)
        // A cancel without a release yields false.
        return isReleased
    }

    fun cancel() {
        isCancelled = true
        pressGate.handle(null)
    }

    fun release() {
        isReleased = true
        pressGate.handle(null)
    }

    fun reset() {
        // Close the gate again so that the next [tryAwaitRelease] waits
        pressGate.accepts(null)
        // Both flags must be cleared, or the next tryAwaitRelease returns at once.
        isReleased = false
        isCancelled = false
    }
}
