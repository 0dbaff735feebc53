/*
 * Keeps nodes in an array-backed binary heap with the smallest at slot 0, and tells each node
 * which heap holds it and at which slot, so a node can be removed by its own index. add appends
 * and sifts up. removeAt moves the last node into the hole and sifts it down or up. swap keeps
 * each node's stored index equal to its slot. poll holds the queue's monitor while it removes, and
 * the other methods take no lock themselves.
 */
package app.core

// Binary min-heap whose nodes keep track of their own position
open class IndexedPriorityQueue<T> where T : HeapNode, T : Comparable<T> {
    /**
     * Count of occupied slots, and every slot from this index onward holds null.
     */
    @Volatile
    private var _size: Int = 0
    var items: Array<T?>? = null

    @Suppress("UNCHECKED_CAST")
    fun add(node: T) {
        node.setHeap(this)
        var a = items
        if (a == null) {
            a = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = a
        } else if (_size >= a.size) {
            items = a.copyOf(_size * 2)
            a = items
        }
        a!![_size] = node
        node.setIndex(_size)
        _size++
        siftUp(_size - 1)
    }

    /**
     * Returns the minimum without removing it, or null when nothing was ever added or the queue
     * has been emptied.
     */
    fun peek(): T? = items?.get(0)

    fun isEmpty(): Boolean = _size == 0

    fun siftUp(index: Int) {
        @Suppress("NAME_SHADOWING")
        var index = index
        while (index > 0) {
            val a = items!!
            // Slot i has parent (i-1)/2, so slots 3 and 4 both have parent 1.
            val parentIndex = (index - 1) / 2
            val parent = a[parentIndex]!!
            // Stops once the parent is not larger, so equal nodes keep their places.
            if (parent <= a[index]!!) return
            swap(index, parentIndex)
            index = parentIndex
        }
    }

    fun removeAt(index: Int): T {
        val a = items!!
        _size--
        var child: Int
        // Removing the last slot needs no reordering. Otherwise the last node fills the hole
        // first.
        if (index < _size) {
            swap(index, _size)
            @Suppress("NAME_SHADOWING")
            var index = index
            val parentIndex = (index - 1) / 2
            // The moved node sifts down if it is at the root or not smaller than its parent, and
            // otherwise it moves up.
            if (index <= 0 || a[index]!! >= a[parentIndex]!!) {
                while (true) {
                    // Slot i has children 2i+1 and 2i+2, and taking the smaller child keeps heap
                    // order after the swap.
                    child = 2 * index + 1
                    if (child >= _size) break
                    val a = items!!
                    val rchild = 2 * index + 2
                    if (rchild < _size && a[rchild]!! < a[child]!!) {
                        child = rchild
                    }
                    if (a[index]!! > a[child]!!) {
                        swap(index, child)
                        index = child
                    } else {
                        break
                    }
                }
            } else {
                // The moved node is smaller than its parent, so it swaps up once and siftUp
                // continues from the parent's slot.
                swap(index, parentIndex)
                siftUp(parentIndex)
            }
        }
        // After the swap the removed node sits in the old last slot. It is detached there and
        // given index -1.
        val removed = a[_size]!!
        removed.setHeap(null)
        removed.setIndex(-1)
        a[_size] = null
        return removed
    }

    fun poll(): T? = synchronized(this) { if (_size > 0) removeAt(0) else null }

    /**
     * Both nodes' stored indexes are updated, so each one always matches its slot.
     */
    fun swap(idx1: Int, idx2: Int) {
        val a = items!!
        val first = a[idx2]!!
        val second = a[idx1]!!
        a[idx1] = first
        a[idx2] = second
        first.setIndex(idx1)
        second.setIndex(idx2)
    }

}
