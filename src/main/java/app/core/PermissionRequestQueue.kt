/*
 * Holds one pending request, a priority paired with its coroutine Job, in an atomic slot that
 * starts null, alongside a mutex.
 */
package app.core

import kotlinx.coroutines.Job

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

internal class PermissionRequestQueue {
    private val pendingRequest = AtomicReference<PendingRequest?>(null)

    private val lock = Mutex()

    class PendingRequest(
        val priority: Int,
        val job: Job
    )
}
