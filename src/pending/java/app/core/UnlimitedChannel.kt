package app.core

/**
 * Channel whose buffer-state checks all answer true.
 */
open class UnlimitedChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : uiState<E>(onUndeliveredElement) {
    /**
     * All four answer true, so the buffer counts as empty and full at once; final, so subclasses
     * keep that.
     */
    final override fun isBufferEmpty() = true
    final override fun isBufferFull() = true
    final override fun isBufferAlwaysEmpty() = true
    final override fun isBufferAlwaysFull() = true
}
