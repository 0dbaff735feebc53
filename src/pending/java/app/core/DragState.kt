/*
 * Passes drag amounts to onDelta. setProgress does this directly. animate instead runs a block
 * under a MutatorMutex at the given priority, and the block's onProgress calls also reach onDelta.
 */
package app.core

import kotlinx.coroutines.coroutineScope

class DragState(private val onDelta: (Float) -> Unit) : AnimationSource {
    override suspend fun animate(
        priority: InputMode,
        block: suspend ProgressListener2.() -> Unit
    ) {
        coroutineScope {
            mutatorMutex.mutateWith(dragScope, priority, block)
        }
    }

    override fun setProgress(value: Float) {
        onDelta(value)
    }

    private val dragScope: ProgressListener2 = object : ProgressListener2 {
        override fun onProgress(f: Float) {
            onDelta(f)
        }
    }

    private val mutatorMutex = MutatorMutex()
}
