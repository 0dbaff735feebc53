package app.core

import kotlinx.atomicfu.atomic

public class LockFreeQueue<E>(singleConsumer: Boolean) {
    /**
     * Starts with one node of capacity 8; the queue moves to cur.next() whenever the current node
     * reports it is frozen.
     */
    private val _cur = atomic<LockFreeQueueNode<E>>(LockFreeQueueNode(capacity = 8, singleConsumer))

    /**
     * Returns `true` if it adds an element to this queue, `false` if this queue is closed
     */
    fun addLast(element: E): Boolean {
        while (true) {
            val cur = _cur.value
            // Node result codes: 0 added, 1 frozen, 2 closed. The CAS may lose to another thread
            // that already advanced _cur, so the loop just rereads it.
            when (cur.addLast(element)) {
                // added
                0 -> return true
                // closed
                2 -> return false
                // node is frozen, move on to the next one
                1 -> _cur.compareAndSet(cur, cur.next())
            }
        }
    }

    /**
     * Closes this queue for subsequent addLast invocations
     */
    fun close() {
        while (true) {
            val cur = _cur.value
            if (cur.close()) return
            _cur.compareAndSet(cur, cur.next())
        }
    }

    /**
     * Counts only the current node.
     */
    val size: Int get() = _cur.value.size

    public fun poll(): E? {
        while (true) {
            val cur = _cur.value
            val result = cur.removeFirstOrNull()
            // Any result other than the REMOVE_FROZEN sentinel is returned as is.
            if (result !== LockFreeQueueNode.REMOVE_FROZEN) return result as E?
            _cur.compareAndSet(cur, cur.next())
        }
    }
}
