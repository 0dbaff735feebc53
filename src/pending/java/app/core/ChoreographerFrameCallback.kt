/*
 * Runs a FrameDispatcher's queued frame callbacks, either from a Choreographer frame or as a
 * posted Runnable. doFrame swaps the callbacks and pending lists under the lock and then invokes
 * the swapped-out list outside it. The list being run is then no longer the one the dispatcher
 * holds as callbacks.
 */
package app.core

import android.view.Choreographer

class ChoreographerFrameCallback(val owner: FrameDispatcher):
    Choreographer.FrameCallback, Runnable {
    override fun doFrame(frameTimeNanos: Long) {
        owner.handler.removeCallbacks(this)
        FrameDispatcher.flushPending(owner)
        val scheduled = synchronized(owner.lock) {
            if (!owner.scheduled) return
            owner.scheduled = false
            owner.callbacks.also {
                owner.callbacks = owner.pending
                owner.pending = it
            }
        }
        for (index in scheduled.indices) scheduled[index].doFrame(frameTimeNanos)
        // It is emptied so it can serve as the pending list on the next swap.
        scheduled.clear()
    }

    override fun run() {
        FrameDispatcher.flushPending(owner)
        synchronized(owner.lock) {
            if (owner.callbacks.isEmpty()) {
                owner.choreographer.removeFrameCallback(this)
                owner.scheduled = false
            }
        }
    }
}
