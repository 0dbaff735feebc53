/*
 * Read-only view of one group in a slot table, found by index. It exposes the group's keys, node
 * value, data slots and child groups. Children come from a fresh TableIterator over the range
 * covered by groupSize.
 */
package app.core

import java.util.ConcurrentModificationException

class SlotGroup(val table: TableIterator, val index: Int) : SlotNode,
    Iterable<SlotNode> {

    override val subgroups: Iterable<SlotNode>
        get() = this

    override val stringKey: String?
        get() = when {
            hasStringKey(table.table.groups, index) -> table.table.slots[stringKeyIndex(
                table.table.groups,
                index
            )] as? String
            else -> null
        }

    override val data: Iterable<Any?>
        get() = with(table.table) {
            val firstSlot = dataAnchor(groups, index)
            // The data ends where the next group's data begins, and the last group's data runs to
            // slotsCount.
            val lastSlot =
                if (index + 1 < groupsCount) dataAnchor(groups, index + 1) else slotsCount
            SlotDataIterator(firstSlot, lastSlot, table)
        }

    // each group takes five ints; the fifth holds the slot index of the node value
    override val value: Any?
        get() = when {
            hasNodeValue(table.table.groups, index) -> table.table.slots[table.table.groups[index * 5 + 4]]
            else -> null
        }

    /**
     * An object key, asserted non-null, takes precedence. Otherwise the key is the integer in the
     * group's first field.
     */
    override val key: Any
        get() = when {
            hasObjectKey(table.table.groups, index) -> table.table.slots[objectKeyIndex(
                table.table.groups,
                index
            )]!!
            else -> table.table.groups[index * 5]
        }

    override fun iterator(): Iterator<SlotNode> = with(table) {
        // Throws if the table has been modified since the iterator that produced this group was
        // created.
        if (table.modificationCount != expectedModCount) throw ConcurrentModificationException()
        TableIterator(table, index + 1, index + groupSize(table.groups, index))
    }
}
