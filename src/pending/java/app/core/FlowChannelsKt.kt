/*
 * Receives values from the channel one at a time and emits each into the collector until the
 * channel closes. A close with a cause rethrows that cause, while a plain close ends the loop.
 * When consume is true, the channel is closed in finally with the escaping exception, or with null
 * after a normal end.
 */
package app.core

public suspend fun <E> emitAllImpl(collector: FlowEmitter<E>, channel: MessageChannel<E>, consume: Boolean) {
    // Emitting into a throwing collector is not allowed
    if (collector is ThrowingFlowEmitter) {
        throw NullPointerException()
    }
    var cause: Throwable? = null
    try {
        do {
            val result = channel.receiveCatching()
            if (result is ResultWrapper.Closed) {
                val closeCause = result.cause
                if (closeCause != null) {
                    throw closeCause
                } else {
                    break
                }
            } else if (result is ResultWrapper.Failed) {
                throw IllegalStateException("Trying to call 'getOrThrow' on a failed channel result: $result")
            } else {
                val value = result as E
                collector.emit(value)
            }
        } while (true)
    } catch (e: Throwable) {
        // Kept so that the finally block can pass the failure on to closeWithCause.
        cause = e
        throw e
    } finally {
        if (consume) {
            AppUtils.closeWithCause(channel, cause)
        }
    }
}
