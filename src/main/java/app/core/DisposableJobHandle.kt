/*
 * Adapts a DisposableResource to a coroutine DisposableHandle by forwarding dispose to it.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

internal class DisposableJobHandle(val job: DisposableResource) : DisposableHandle {
    override fun dispose() {
        job.dispose()
    }
}
