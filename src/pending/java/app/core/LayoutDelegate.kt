/*
 * Wraps an item layout source as an ItemContainer, forwards measure results to the source, and
 * exposes each item only through its index.
 */
package app.core

class LayoutDelegate(private val source: ItemLayoutSource) :
    ItemContainer, MeasureResult by source.measureResult {

    /**
     * A new list of wrappers is built on every read.
     */
    override val items: List<Indexed>
        get() = source.items.map { WrappedItem(it) }

    class WrappedItem(
        private val indexProvider: IndexProvider
    ) : Indexed {
        override val index: Int
            get() = indexProvider.index
    }
}
