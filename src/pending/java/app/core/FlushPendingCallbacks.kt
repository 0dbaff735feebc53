/*
 * Delivers every queued event to its entry's callback and then empties that queue. It walks the
 * owner's callback entries by index.
 */
package app.core

class FlushPendingCallbacks(val owner: CallbackRegistry) : () -> Unit {
    override fun invoke() {
        val callbacks = owner.callbacks
        // Size is read once, so entries added during the flush are not visited in this pass.
        val size = callbacks.size
        // The guard is needed because do-while runs its body at least once.
        if (size > 0) {
            var i = 0
            val entries = callbacks.entries
            do {
                val entry = entries[i] as CallbackRegistry.Entry
                val pending = entry.pending
                if (pending.isNotEmpty()) {
                    for (event in pending) {
                        entry.callback.invoke(event)
                    }
                    // Clearing after delivery keeps events from being sent again on the next
                    // flush.
                    pending.clear()
                }
                i++
            } while (i < size)
        }
    }
}
