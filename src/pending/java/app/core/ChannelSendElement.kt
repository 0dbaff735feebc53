/*
 * Pairs a value being sent with the continuation of the sender waiting on it. prepare completes
 * that continuation with RESUME_TOKEN. createHandle attempts to resume it with Unit. attach,
 * called with a closed channel, resumes it with that channel's send exception.
 */
package app.core

import kotlin.coroutines.resumeWithException

open class ChannelSendElement<E>(
    @JvmField val value: E,
    @JvmField val continuation: ResumableContinuation<Unit>
) : AbstractDispatcher() {
    override fun prepare() {
        continuation.completeWith(RESUME_TOKEN)
    }

    override fun createResult(): E {
        return value
    }

    override fun attach(closed: ClosedChannel<*>) {
        continuation.resumeWithException(closed.sendException)
    }

    /**
     * The output includes the identity address and the value, which tells elements apart in debug
     * output.
     */
    override fun toString(): String = javaClass.simpleName + "@" + hexAddress + "(" + value + ")"

    override fun createHandle(prepareOp: LinkedListNode.PrepareOp): Bracketed? {
        // A null result from tryResume means the continuation could not be resumed, so no token is
        // returned.
        continuation.tryResume(Unit, null) ?: return null

        return RESUME_TOKEN
    }
}
