/*
 * Runs queued runnables in FIFO order, but only while draining is allowed: when isForced is set or
 * isEnabled is cleared. With the defaults, runnables only accumulate.
 */
package app.core

import java.util.ArrayDeque
import java.util.Queue

internal class RunnableQueue {

    private val queue: Queue<Runnable> = ArrayDeque()

    var isForced: Boolean = false
    private var isDraining: Boolean = false
    var isEnabled: Boolean = true

    fun canDrain() = isForced || !isEnabled

    fun drain() {
        // Blocks re-entry, so a runnable that enqueues more work only adds it, and the running
        // loop picks it up.
        if (isDraining) return

        try {
            isDraining = true
            while (queue.isNotEmpty() && canDrain()) {
                queue.poll()?.run()
            }
        } finally {
            isDraining = false
        }
    }

    fun enqueue(runnable: Runnable) {
        val wasQueued = queue.offer(runnable)
        check(wasQueued) { "cannot enqueue any more runnables" }
        drain()
    }
}
