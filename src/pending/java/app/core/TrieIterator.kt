/*
 * Iterates a trie-shaped list whose nodes are arrays indexed by 5-bit slices of the element index,
 * keeping in path the node chosen at each level, with the leaf at path[height - 1]. Moving forward
 * or back rebuilds only the levels whose slice wrapped. At the end position the path stays on the
 * last element so previous can return it.
 */
package app.core

internal class TrieIterator<T>(root: Array<Any?>, index: Int, size: Int, private var height: Int) : ElementListIterator<T>(index, size) {
    private lateinit var path: Array<Any?>
    private var atEnd: Boolean

    init {
        path = arrayOfNulls<Any?>(height)
        atEnd = index == size
        path.set(0, root)
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    private fun currentElement(): T {
        val i  = index and 0x1f
        return (path.get(height - 1) as Array<Any?>).get(i) as T
    }

    // Walks down from startHeight, picking the child for each 5-bit slice of the index.
    private fun fillPath(index: Int, startHeight: Int) {
        var shift: Int = (height - startHeight) * 5
        var i: Int = startHeight
        while (i < height) {
            val node = path.get(i - 1) as Array<Any?>
            path.set(i, node.get((index shr shift) and 0x1f))
            shift -= 5
            ++i
        }
    }

    private fun shiftPath(indexMask: Int) {
        var i = 0
        // E.g. index 64 after next: the lowest 5-bit slice is 0 and the next is 2, so i ends at 5
        // and only path[height - 1] is refilled, with slot 2 of its parent.
        while (((index shr i) and 0x1f) == indexMask) {
            i += 5
        }
        if (i > 0) fillPath(index, height - 1 - i / 5 + 1)
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val result = currentElement()
        ++index
        when {
            index == size -> {
                atEnd = true
                return result
            }
            else -> shiftPath(0)
        }
        return result
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        --index
        when {
            atEnd -> {
                atEnd = false
                return currentElement()
            }
            else -> shiftPath(0x1f)
        }
        return currentElement()
    }
}
