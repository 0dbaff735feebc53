/*
 * Claims a WaitNode at its current head and later releases the waiters recorded for that position.
 * A sequence of -1 means the node is unclaimed. tryClaim succeeds only in that state and pulls
 * tail back to head, and takeWaiters clears the claim, so the two calls must alternate.
 */
package app.core

import kotlin.coroutines.Continuation

internal class BufferedWaiter : AtomicOperation() {
    @JvmField var continuation: Continuation<Unit>? = null
    @JvmField var sequence = -1L

    override fun tryClaim(affected: Any?): Boolean {
        affected as WaitNode
        if (sequence >= 0) return false
        val head = affected.head
        if (head < affected.tail) affected.tail = head
        sequence = head
        return true
    }

    override fun takeWaiters(affected: Any?): Array<Continuation<Unit>?> {
        affected as WaitNode
        val sequence = sequence
        this.sequence = -1L
        continuation = null
        return affected.waiters(sequence)
    }
}
