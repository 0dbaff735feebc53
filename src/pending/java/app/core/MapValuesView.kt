/*
 * Presents the values of a snapshot-backed persistent map as a mutable collection. Lookups and
 * iteration read the map's current record, adding is rejected, and removals go back to the map.
 * Bulk removal and retention copy the readable persistent map into a builder and drop the matching
 * keys. They then try to commit the result under the map lock, and retry the whole pass whenever
 * the record's modification count changed in between.
 */
package app.core

class MapValuesView<K, V>(map: PersistentMap<K, V>) : PersistentMapView<K, V, V>(map) {

    /**
     * Values cannot be added without keys, so both add methods throw
     * UnsupportedOperationException.
     */
    override fun add(element: V): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun contains(element: V): Boolean = map.currentRecord().map.containsValue(element)
    override fun containsAll(elements: Collection<V>): Boolean = elements.all { map.containsValue(it) }

    override fun iterator(): MutableIterator<V> = MapValueIterator(map, map.currentRecord().map.entries.iterator())

    override fun remove(element: V): Boolean {
        // Removes only the first entry found whose value equals the element, even if several keys
        // share that value; returns false when none matches.
        return map.entries.find { it.value == element }?.let { entry -> map.remove(entry.key); true } ?: false
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        // A set makes each membership test in the loop a hash lookup.
        val elementSet = elements.toSet()
        var anyRemoved = false
        var failed: Boolean
        do {
            // The map and its modification count are read together under the lock, so the later
            // comparison refers to exactly this version.
            val (currentMap, modCount) = synchronized(MapSync.lock) {
                val record = Snapshots.readable(
                    map.firstStateRecord as PersistentMap.Record<K, V>,
                    Snapshots.currentSnapshot()
                )
                record.map to record.modification
            }
            val builder = currentMap!!.builder()
            failed = false

            for (entry in map.entries) {
                if (entry.value in elementSet) {
                    builder.remove(entry.key)
                    anyRemoved = true
                }
            }

            val newMap = builder.build()
            // When no key was removed, the builder yields an equal map, so nothing is written and
            // the method returns early.
            if (newMap == currentMap) return anyRemoved
            // Store the new map only if nothing else was written since it was read; otherwise retry
            synchronized(MapSync.lock) {
                val firstRecord = map.firstStateRecord as PersistentMap.Record<K, V>
                val snapshot = synchronized(Snapshots.lock) {
                    val current = Snapshots.currentSnapshot()
                    val writable = Snapshots.writableRecord(firstRecord, map, current)
                    // A changed count means another write landed after the read; failed is set and
                    // the loop reruns on fresh data.
                    if (writable.modification == modCount) {
                        writable.map = newMap
                        writable.modification++
                    } else {
                        failed = true
                    }
                    current
                }
                // Observers are notified after the snapshot lock is released but while the map
                // lock is still held.
                Snapshots.notifyWrite(snapshot, map)
            }
        } while (failed)

        return anyRemoved
    }

    /**
     * Mirrors removeAll with the test inverted: keys whose value is not in elements are removed,
     * so an empty elements clears the map.
     */
    override fun retainAll(elements: Collection<V>): Boolean {
        val elementSet = elements.toSet()

        var anyRemoved = false
        var failed: Boolean
        do {
            val (currentMap, modCount) = synchronized(MapSync.lock) {
                val record = Snapshots.readable(
                    map.firstStateRecord as PersistentMap.Record<K, V>,
                    Snapshots.currentSnapshot()
                )
                record.map to record.modification
            }
            val builder = currentMap!!.builder()
            failed = false

            for (entry in map.entries) {
                if (entry.value !in elementSet) {
                    builder.remove(entry.key)
                    anyRemoved = true
                }
            }

            val newMap = builder.build()
            if (newMap == currentMap) return anyRemoved
            // Store the new map only if nothing else was written since it was read; otherwise retry
            synchronized(MapSync.lock) {
                val firstRecord = map.firstStateRecord as PersistentMap.Record<K, V>
                val snapshot = synchronized(Snapshots.lock) {
                    val current = Snapshots.currentSnapshot()
                    val writable = Snapshots.writableRecord(firstRecord, map, current)
                    if (writable.modification == modCount) {
                        writable.map = newMap
                        writable.modification++
                    } else {
                        failed = true
                    }
                    current
                }
                Snapshots.notifyWrite(snapshot, map)
            }
        } while (failed)

        return anyRemoved
    }
}
