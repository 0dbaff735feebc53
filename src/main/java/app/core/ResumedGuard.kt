/*
 * A HandledResult for a cancelled continuation; when no cause is given, it uses a
 * CancellationException that names the continuation.
 */
package app.core

import kotlin.coroutines.Continuation

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class ResumedGuard(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
    ) : HandledResult(cause ?: CancellationException("Continuation $continuation was cancelled normally"), handled) {
    /**
     * Must stay a volatile Int named _resumed, because the updater finds the field by that name
     * and requires a volatile int.
     */
    @Volatile private var _resumed = 0
    companion object {
        // Atomic access to the _resumed flag
        private val UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumedGuard::class.java, "_resumed")
    }
}
