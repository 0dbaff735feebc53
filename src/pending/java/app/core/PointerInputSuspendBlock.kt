/*
 * Runs a pointer-input block with the filter as receiver. The filter is given the coroutine scope
 * first, so the block can rely on that scope being attached.
 */
package app.core

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class PointerInputSuspendBlock(
    val filter: SuspendingInputFilter,
    val block: suspend PointerInputScope.() -> Unit
) {
    /**
     * Suspends until the block itself returns.
     */
    suspend fun run(pointerScope: CoroutineScope) {
        filter.attachScope(pointerScope)
        filter.block()
    }
}
