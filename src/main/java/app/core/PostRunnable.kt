/*
 * Runnable that, when run, enqueues its wrapped task on the owning RunnableQueue.
 */
package app.core

import kotlin.coroutines.CoroutineContext

internal class PostRunnable(val owner: RunnableQueue, val scope: CoroutineContext, val task : Runnable) :
    Runnable {
    override fun run() {
        owner.enqueue(task)
    }
}
