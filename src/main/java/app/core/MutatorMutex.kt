/*
 * Runs one mutation block at a time with priorities: a new caller cancels the running mutator's
 * job unless that one has higher priority, in which case the caller is refused with
 * CancellationException. The current mutator sits in an atomic reference, and the Mutex makes the
 * newcomer wait until the cancelled block releases it.
 */
package app.core

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex

internal class MutatorMutex {
    private val currentMutator = AtomicReference<Mutator?>(null)
    private val mutex = Mutex(false)
    private class Mutator(val priority: MutatePriority, val job: Job)

    // Cancels the running mutator unless it has a higher priority than the new one.
    private fun replaceCurrentMutator(mutator: Mutator): Unit {
        while (true) {
            val toCancel = currentMutator.get()
            if (toCancel == null || mutator.priority >= toCancel.priority) {
                if (currentMutator.compareAndSet(toCancel, mutator)) {
                    toCancel?.let {
                        it.job.cancel(null)
                    }
                    return
                }
            } else {
                throw CancellationException("Current mutation had a higher priority")
            }
        }
    }

    suspend fun <R, T> mutateWith(
            receiver: R,
            priority: MutatePriority,
            block: suspend R.() -> T
    ): T = coroutineScope {
        // Uses this scope's job, so cancelling the mutator cancels the block.
        val mutator = Mutator(priority, this.coroutineContext.get(Job)!!)
        replaceCurrentMutator(mutator)
        mutex.lock(null)
        try {
            block(receiver)
        } finally {
            // Clears the slot only if no newer mutator has replaced this one.
            currentMutator.compareAndSet(mutator, null)
            mutex.unlock(null)
        }
    }
}
