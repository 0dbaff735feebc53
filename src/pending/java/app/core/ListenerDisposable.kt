package app.core

import androidx.compose.runtime.DisposableEffectResult

/**
 * Removes the listener from its owner when disposed.
 */
class ListenerDisposable constructor(
    private val owner: SuspendTask,
    private val listener: TaskListener
) : DisposableEffectResult {

    /**
     * Requires owner to be a SuspendTaskImpl, otherwise the cast throws.
     */
    override fun dispose() {
        (owner as SuspendTaskImpl).listeners.remove(listener)
    }
}
