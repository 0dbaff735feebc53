/*
 * Iterator over the slot range from index up to end, acting as its own Iterable, so the range can
 * be walked only once. Removal is rejected.
 */
package app.core

class SlotDataIterator(
    var index: Int,
    val end: Int,
    val tableIterator: TableIterator
) : Iterable<Any?>, MutableIterator<Any?> {

    override fun hasNext(): Boolean = index < end

    override fun iterator(): MutableIterator<Any?> = this

    /**
     * Reads past the slots array give null, not an exception.
     */
    override fun next(): Any? = tableIterator.table.slots.getOrNull(index++)

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
