/*
 * Limits how many of this dispatcher's tasks run at once on the wrapped dispatcher to parallelism.
 * Tasks go into a shared queue, and the dispatcher submits itself as a worker only while
 * runningWorkers is below parallelism; each worker drains the queue. Delay scheduling goes to the
 * wrapped dispatcher when it implements DelayScheduler, and otherwise to FallbackDelay.scheduler.
 * For example, with parallelism 2, a third dispatch while two workers run only enqueues its task,
 * which one of those workers later runs.
 */
package app.core

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DisposableHandle

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class LimitedDispatcher(
    private val dispatcher: CoroutineDispatcher,
    private val parallelism: Int,
) : CoroutineDispatcher(), Runnable, DelayScheduler {

    private val delayedDispatcher: DelayScheduler = dispatcher as? DelayScheduler ?: FallbackDelay.scheduler

    private val queue = LockFreeQueue<Runnable>(false)
    private val lock = Any()

    @Volatile
    private var runningWorkers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.offer(block)

        // This is an unlocked early exit, and tryAcquireWorker re-checks under the lock. With
        // parallelism at zero or below, no worker is ever started.
        if (runningWorkers >= parallelism) return

        if (!tryAcquireWorker()) return
        dispatcher.dispatch(this, this)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        queue.offer(block)
        if (runningWorkers >= parallelism) return
        if (!tryAcquireWorker()) return
        dispatcher.dispatchYield(this, this)
    }

    override fun run() {
        while (true) {
            var fairnessCounter = 0
            while (true) {
                val task = queue.poll() ?: break
                try {
                    task.run()
                } catch (e: Throwable) {
                    handleCoroutineException(EmptyCoroutineContext, e)
                }

                fairnessCounter++
                if (fairnessCounter >= 16 && dispatcher.isDispatchNeeded(this)) {
                    dispatcher.dispatch(this, this)
                    return
                }
            }

            // The slot is released, then taken again under the lock if a task arrived after the
            // queue was found empty, so that task is not left without a worker.
            synchronized(lock) {
                runningWorkers--
                if (queue.size() == 0) return
                runningWorkers++
            }
        }
    }

    private fun tryAcquireWorker(): Boolean {
        synchronized(lock) {
            if (runningWorkers >= parallelism) return false
            runningWorkers++

            return true
        }
    }

    override fun scheduleResume(timeMillis: Long, continuation: CancellableContinuation<in Unit>) {
        return delayedDispatcher.scheduleResume(timeMillis, continuation)
    }

    override fun scheduleTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        return delayedDispatcher.scheduleTimeout(timeMillis, block, context)
    }
}
