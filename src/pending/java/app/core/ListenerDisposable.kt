package app.core

/**
 * Removes the listener from its owner when disposed.
 */
class ListenerDisposable constructor(
    private val owner: SuspendTask,
    private val listener: TaskListener
) : Disposable3 {

    /**
     * Requires owner to be a SuspendTaskImpl, otherwise the cast throws.
     */
    override fun dispose() {
        (owner as SuspendTaskImpl).listeners.remove(listener)
    }
}
