package app.core

/**
 * Yields positions from index until end. With gapStart 3 and gapLength 2, position 4 reads
 * slots[6].
 */
class ArrayDequeIterator(
    private var index: Int,
    private val end: Int,
    private val array: SlotTable
) : Iterator<Any?> {
    override fun hasNext(): Boolean = index < end

    override fun next(): Any? {
        if (hasNext()) {
            // indices at or past the gap start are shifted by the gap length
            val element = array.slots[if (index >= array.gapStart) index + array.gapLength else index]
            index++
            return element
        }
        // An exhausted iterator returns null instead of throwing.
        return null
    }
}
