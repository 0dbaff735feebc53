/*
 * Iterates the values of an observable state map, returning the pending entry's value after
 * advancing, and throws IllegalStateException once none is pending.
 */
package app.core

internal class MapValueIterator<K, V>(
    map: ObservableStateMap<K, V>,
    iterator: Iterator<Map.Entry<K, V>>
) : MapIterator<K, V>(map, iterator), MutableIterator<V> {
    override fun next(): V {
        val entry = next ?: throw IllegalStateException()
        advance()
        return entry.value
    }
}
