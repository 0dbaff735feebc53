package app.core

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

suspend fun <T> MutatorMutex.mutateInternal(
    mutatePriority: InputMode,
    block: suspend () -> T
): T = coroutineScope {
    val newMutator = MutatorMutex.Mutator(mutatePriority, coroutineContext[Job]!!)
    tryMutateOrCancel(newMutator)
    // The lock is taken only after the mutator is registered. The outer finally releases it even
    // when block throws.
    mutex.lock(null)
    try {
        try {
            block()
        } finally {
            // Clear the current mutator only if it is still this one
            currentMutator.compareAndSet(newMutator, null)
        }
    } finally {
        mutex.unlock(null)
    }
}
