/*
 * drag runs its block under the current state's scroll mutex, storing the scope so onProgress can
 * dispatch each delta through it.
 */
package app.core

class ScrollDraggableState(
    val stateHolder: ValueHolder2<ScrollableState2>,
) : Scrollable, ProgressListener {
    var dragState: ScrollScope = NoOpScrollScope
    override suspend fun drag(inputMode: InputMode, block: suspend ProgressListener.() -> Unit) {
        stateHolder.value.scrollMutex.mutate(inputMode) {
            // Until the first drag, onProgress dispatches through NoOpScrollScope.
            dragState = it
            block(this)
        }
    }

    override fun onProgress(delta: Float, offset: Long) {
        stateHolder.value.dispatchDrag(dragState, delta, PointerOffset(offset), 1)
    }
}
