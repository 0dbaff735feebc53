package app.core

interface SuspendTask {
    /**
     * Must be called from a coroutine or another suspend function.
     */
    suspend fun perform(transfer: Rect2)
}
