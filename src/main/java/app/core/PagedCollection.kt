package app.core

/**
 * Size is exposed separately, so callers need not iterate to count.
 */
interface PagedCollection<T> {
    /**
     * Total number of items in the collection
     */
    val count: Int

    fun getItems(): ItemIterable<T>
}
