/*
 * Suspends while it keeps itemsState set to the item range near the list's first visible index, as
 * that index changes.
 */
package app.core

class LazyItemsStateCollector(
    private val listState: ListScrollState,
    private val itemsState: StateHolder<ItemIndexRange>,
) {
    suspend fun collect() {
        observeSnapshots {
            nearestItemsRange(listState.firstVisibleIndex())
        }.collect {
            itemsState.value = it
        }
    }
}
