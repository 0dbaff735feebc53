/*
 * Iterator over a persistent map's entries that advances the shared iterator and wraps its current
 * position as an entry.
 */
package app.core

internal class MapEntryIterator<K, V>(
    map: PersistentMap<K, V>,
    iterator: Iterator<Map.Entry<K, V>>
) : MapIterator<K, V>(map, iterator), Iterator<Map.Entry<K, V>>, ExtendableContract {
    override fun next(): Map.Entry<K, V> {
        advance();
        // If advancing leaves no previous entry, this throws IllegalStateException.
        if (previous == null) {
            throw IllegalStateException()
        }
        return MapIteratorEntry(this)
    }
}
