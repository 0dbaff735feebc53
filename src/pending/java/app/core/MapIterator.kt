/*
 * Base iterator over a TrackedMap that keeps one entry of lookahead, so hasNext only checks next.
 * remove deletes the entry last advanced past and fails if the map changed elsewhere.
 */
package app.core

import java.util.ConcurrentModificationException

internal abstract class MapIterator<K, V>(
    private val map: TrackedMap<K, V>,
    iterator: Iterator<Map.Entry<K, V>>,
) {
    private val iterator: Iterator<Map.Entry<K, V>> = iterator
    var previous: Map.Entry<K, V>? = null
    var next: Map.Entry<K, V>? = null
    private var expectedModCount: Int = map.modCount

    init {
        advance()
    }

    fun advance() {
        previous = next
        next = if (iterator.hasNext()) iterator.next() else null
    }

    fun hasNext(): Boolean = next != null

    fun remove() {
        // check if modCount is still valid
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }

        // previous is nulled after each removal, so a second remove without advancing throws here.
        checkNotNull(previous) { throw IllegalStateException() }

        map.remove(previous!!.key)
        previous = null
        expectedModCount = map.modCount
    }
}
