/*
 * Each call builds a new FilteredItems from the same source and predicate.
 */
package app.core

class ItemFilterFactory(
    private val source: ItemSource,
    private val predicate: (ItemSource) -> Boolean
) : () -> FilteredItems {
    override fun invoke(): FilteredItems {
        return FilteredItems(source, predicate)
    }
}
