/*
 * Channel send element that passes its value to the onUndeliveredElement callback through reset,
 * both after a successful trySendInternal and on a direct reset call.
 */
package app.core

import kotlinx.coroutines.CancellableContinuation

internal class UndeliveredElementSend<E>(
    value: E,
    continuation: CancellableContinuation<Unit>,
    private val onUndeliveredElement: (E) -> Unit
) : ChannelSendElement<E>(value, continuation) {

    override fun trySendInternal(): Boolean {
        if (!super.trySendInternal()) return false
        reset()
        return true
    }

    override fun reset() {
        val context = continuation.context
        // A non-null result from the catching call is reported through the continuation's context
        // instead of being thrown here.
        callUndeliveredElementCatchingException(onUndeliveredElement, value, null)
            ?.let { context.reportException(it) }
    }
}
