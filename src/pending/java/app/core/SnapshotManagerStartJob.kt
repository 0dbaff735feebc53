/*
 * Listens on trigger and, for each signal, advances the global snapshot only when the current
 * snapshot holds pending changes.
 */
package app.core

import kotlinx.coroutines.channels.consumeEach

internal class SnapshotManagerStartJob(val trigger: SignalChannel<Unit>) {
    suspend fun start() {
        trigger.consumeEach {
            var hasApplyChanges = false
            // Only the pending-changes check runs under the lock. The call to advance happens
            // after the lock is released.
            synchronized(GlobalSnapshotState.lock) {
                hasApplyChanges = GlobalSnapshotState.currentSnapshot.get().pendingChanges?.isNotEmpty() == true
            }
            if (hasApplyChanges) {
                GlobalSnapshotState.advance(SnapshotAdvanceAction)
            }
        }
    }
}
