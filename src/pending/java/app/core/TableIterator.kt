/*
 * Walks the groups of a GroupTable from index up to end, stepping by the size GroupSizer reports
 * for each group. It fails fast with ConcurrentModificationException if the table is being written
 * when the iterator is created, or if its modCount changes during iteration.
 */
package app.core

import java.util.ConcurrentModificationException

class TableIterator(
    val table: GroupTable,
    var index: Int,
    val end: Int
) : Iterator<SlotGroup> {

    val expectedModCount = table.modCount

    init {
        if (table.isWriting) throw ConcurrentModificationException()
    }

    override fun hasNext(): Boolean = this.index < this.end

    override fun next(): SlotGroup {
        if (table.modCount != expectedModCount) throw ConcurrentModificationException()

        val i = this.index

        this.index = i + GroupSizer.groupSize(groups = this.table.groups, index = i)

        return SlotGroup(iterator = this, index = i)
    }
}
