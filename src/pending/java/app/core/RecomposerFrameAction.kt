/*
 * Runs one frame of the recomposer loop and receives the frame time in nanoseconds. It first
 * delivers the frame to animation awaiters and advances the global snapshot if that left modified
 * state. It then drains pending changes into toRecompose under the recomposer lock and recomposes
 * in rounds until no newly invalidated item remains. Finally it applies the results gathered in
 * appliedChanges and waits for the next frame. The caller owns both lists, and a normal return
 * leaves them empty.
 */
package app.core

import android.os.Trace

class RecomposerFrameAction(
    private val recomposer: ShutdownOwner,
    private val toRecompose: MutableList<ComposeItem>,
    private val appliedChanges: MutableList<ComposeItem>,
) : LambdaBase(1), Function1 {

    override fun invoke(o1: Any?): Any? {
        val frameNanos = (o1 as Number).toLong()
        var applyResult = false

        // The animation phase runs only when something awaits a frame, so idle frames skip
        // sendFrame and the snapshot check.
        if (recomposer.frameClock.hasAwaiters()) {
            Trace.beginSection("Recomposer:animation")
            try {
                recomposer.frameClock.sendFrame(frameNanos)
                // Reads the global snapshot's modified set under Snapshots.lock; a null set counts
                // as unmodified.
                applyResult = synchronized(Snapshots.lock) {
                    Snapshots.currentGlobal.get().modified?.isNotEmpty() == true
                }
                if (applyResult) {
                    // The global snapshot advances only when the frame callbacks left modified
                    // state, and always before the recompose phase below.
                    Snapshots.advanceGlobal(EmptyApplyAction.INSTANCE)
                }
            } finally {
                Trace.endSection()
            }
        }

        Trace.beginSection("Recomposer:recompose")
        return try {
            synchronized(recomposer.lock) {
                // Frame info is updated, then pending changes are copied and cleared, all in one
                // locked step, so a concurrent writer cannot add an item between the copy and the
                // clear.
                ShutdownOwner.updateFrameInfo(recomposer)
                val pending = recomposer.pendingChanges
                val pendingSize = pending.size
                for (i in 0 until pendingSize) {
                    val obj = pending[i]
                    toRecompose.add(obj)
                }
                pending.clear()
            }

            val changes = ChangeSet<ComposeItem>()
            val modified = ChangeSet<ComposeItem>()
            // Each round handles the current list, then queues invalidated items affected by that
            // round's changes; the loop ends when a round queues nothing.
            while (toRecompose.isNotEmpty()) {
                try {
                    val recompSize = toRecompose.size
                    var idx = 0
                    while (idx < recompSize) {
                        val iNext = idx + 1
                        val obj = toRecompose[idx]
                        // Items recorded here are never re-queued by the invalidation check, so
                        // each item is recomposed at most once per frame.
                        modified.add(obj)
                        // A non-null result is work that is applied only after every round has
                        // finished.
                        val updatedObj = ShutdownOwner.performRecompose(recomposer, obj, changes)
                        if (updatedObj != null) {
                            appliedChanges.add(updatedObj)
                        }
                        idx = iNext
                    }
                } finally {
                    // The list is cleared even when a recompose throws, so that round's items do
                    // not stay queued.
                    toRecompose.clear()
                }

                if (changes.hasChanges()) {
                    synchronized(recomposer.lock) {
                        val invalidated = recomposer.invalidated
                        val invalidatedSize = invalidated.size
                        var idx = 0
                        while (idx < invalidatedSize) {
                            val iNext = idx + 1
                            val invObj = invalidated[idx]
                            if (!modified.contains(invObj) && invObj.isAffectedBy(changes)) {
                                toRecompose.add(invObj)
                            }
                            idx = iNext
                        }
                    }
                }
            }

            if (appliedChanges.isNotEmpty()) {
                // frameCount goes up only on frames that actually apply changes.
                recomposer.frameCount = recomposer.frameCount + 1
                try {
                    val applySize = appliedChanges.size
                    for (i in 0 until applySize) {
                        val apply = appliedChanges[i]
                        apply.apply()
                    }
                } finally {
                    // The list is cleared even if an apply throws, so it never keeps this frame's
                    // changes.
                    appliedChanges.clear()
                }
            }

            synchronized(recomposer.lock) {
                recomposer.awaitNextFrame()
            }
        } finally {
            Trace.endSection()
        }
    }
}
