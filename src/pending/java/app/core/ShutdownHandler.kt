/*
 * Completion handler that marks its owner as shut down under the owner's lock and records the
 * stored error.
 */
package app.core

import java.util.concurrent.CancellationException

class ShutdownHandler(
    val owner: ShutdownOwner,
    val error: Throwable?,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Cancellation counts as no cause, so it is never attached.
        val effectiveCause = if (cause is CancellationException) null else cause
        synchronized(owner.lock) {
            // If error is null, shutdownError becomes null and the cause is dropped.
            owner.shutdownError = error?.apply {
                if (effectiveCause != null) {
                    addSuppressed(effectiveCause)
                }
            }
            owner.state.value = ShutdownOwner.State.ShutDown
        }
    }
}
