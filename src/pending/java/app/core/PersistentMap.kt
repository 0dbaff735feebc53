/*
 * Implements a mutable map whose contents live in snapshot records, each holding an immutable
 * FrozenMap and a modification count. Reads use the record for the active snapshot. Each write
 * builds a new map from the one it read. It then installs that map in the writable record under
 * StateMapSync.sync and Snapshots.lock, but only if the record's modCount is unchanged since the
 * read; otherwise it retries. After each attempt it notifies the snapshot of the write. The
 * entries, keys and values views wrap this map, and mergeRecords always returns null, offering no
 * merged record.
 */
package app.core

class PersistentMap<K,V>() : MutableMap<K,V>, RecordedState {
    /**
     * Holds one snapshot's view. modCount rises on each successful write, which exposes writes
     * made between another writer's read and its install.
     */
    class PersistentMapState<K,V>(
        var map: FrozenMap<K, out V>
    ) : SnapshotRecord() {
        var modCount = 0
        override fun copy(): SnapshotRecord {
            // The copy shares the same immutable map, but its modCount starts at 0 rather than the
            // source's count.
            return PersistentMapState<K, V>(map)
        }

        /**
         * Takes the map and the count together under the lock that writers hold, so readers never
         * see one without the other.
         */
        override fun link(fj: SnapshotRecord) {
            @Suppress("UNCHECKED_CAST")
            val other = fj as PersistentMapState<K, V>
            synchronized(StateMapSync.sync) {
                map = other.map
                modCount = other.modCount
            }
        }
    }

    override fun firstRecord(): SnapshotRecord = state

    override fun mergeRecords(previous: SnapshotRecord, current: SnapshotRecord, applied: SnapshotRecord): SnapshotRecord? {
        super.mergeRecords(previous, current, applied)
        return null
    }

    /**
     * The record chain hangs off the single state field, so the new head simply replaces it.
     */
    override fun prependRecord(value: SnapshotRecord) {
        @Suppress("UNCHECKED_CAST")
        this.state = value as PersistentMapState<K,V>
    }

    @Suppress("UNCHECKED_CAST")
    var state = PersistentMapState<K,V>(PersistentHashMap.EMPTY as FrozenMap<K, V>)
    override val size: Int
        get() = currentState.map.size
    val modCount: Int
        get() = currentState.modCount

    /**
     * Size, get, containsKey, containsValue and isEmpty all read through this record.
     */
    val currentState: PersistentMapState<K, V>
        get() = Snapshots.currentRecord(state, this)

    override fun clear() {
        val r = Snapshots.readableRecord(state, Snapshots.currentSnapshot())
        // Compares by identity, so an already empty map skips the write and its notification.
        if (r.map !== PersistentHashMap.EMPTY) {
            synchronized(StateMapSync.sync) {
                val first = state
                val snapshot = synchronized(Snapshots.lock) {
                    val snapshot = Snapshots.currentSnapshot()
                    val result = Snapshots.writableRecord(first, this, snapshot)
                    @Suppress("UNCHECKED_CAST")
                    result.map = PersistentHashMap.EMPTY as FrozenMap<K, V>
                    // Raising the count makes any put, putAll or remove that read before this
                    // clear fail its check and retry.
                    ++result.modCount
                    snapshot
                }
                Snapshots.notifyWrite(snapshot, this)
            }
        }
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> =
        StateMapEntrySet(this)

    override val keys: MutableSet<K> =
        StateMapKeySet(this)

    override val values: MutableCollection<V> =
        StateMapValues(this)

    override fun containsValue(value: V): Boolean = currentState.map.containsValue(value)

    override fun containsKey(key: K): Boolean = currentState.map.containsKey(key)

    override fun isEmpty(): Boolean = currentState.map.isEmpty()

    override fun get(key: K): V? = currentState.map.get(key)

    /**
     * Returns the key's previous value, or null if there was none.
     */
    override fun put(key: K, value: V): V? {
        var result: V? = null
        var succeeded = false
        do {
            var oldMap: FrozenMap<K, V>? = null
            var oldModCount = 0
            synchronized(StateMapSync.sync) {
                val current = Snapshots.readableRecord(state, Snapshots.currentSnapshot())
                @Suppress("UNCHECKED_CAST")
                oldMap = current.map as FrozenMap<K, V>
                oldModCount = current.modCount
            }

            // The builder works outside the locks on an immutable map, so the locks cover only the
            // read and the install.
            val builder = oldMap!!.builder()
            result = builder.put(key, value)

            val newMap = builder.build()
            // If the new map equals the old one, for example when the key already maps to an equal
            // value, nothing is written or notified.
            if (newMap == oldMap) return result
            synchronized(StateMapSync.sync) {
                val first = state
                val snapshot = synchronized(Snapshots.lock) {
                    val snapshot = Snapshots.currentSnapshot()
                    val record = Snapshots.writableRecord(first, this, snapshot)
                    // Example: a writer reads at modCount 4, and another write raises the count to
                    // 5; the check fails, this record is left alone, and the loop rebuilds from
                    // the newer map.
                    succeeded = record.modCount == oldModCount
                    if (succeeded) {
                        record.map = newMap
                        ++record.modCount
                    }
                    snapshot
                }
                Snapshots.notifyWrite(snapshot, this)
            }
        } while (!succeeded)
        return result
    }

    /**
     * Applies the whole batch in one builder pass, so it lands as one write and one modCount step.
     */
    override fun putAll(from: Map<out K, V>) {
        var succeeded = false
        do {
            var oldMap: FrozenMap<K, V>? = null
            var oldModCount = 0
            synchronized(StateMapSync.sync) {
                val current = Snapshots.readableRecord(state, Snapshots.currentSnapshot())
                @Suppress("UNCHECKED_CAST")
                oldMap = current.map as FrozenMap<K, V>
                oldModCount = current.modCount
            }

            val builder = oldMap!!.builder()
            builder.putAll(from)

            val newMap = builder.build()
            if (newMap == oldMap) return
            synchronized(StateMapSync.sync) {
                val first = state
                val snapshot = synchronized(Snapshots.lock) {
                    val snapshot = Snapshots.currentSnapshot()
                    val record = Snapshots.writableRecord(first, this, snapshot)
                    succeeded = record.modCount == oldModCount
                    if (succeeded) {
                        record.map = newMap
                        ++record.modCount
                    }
                    snapshot
                }
                Snapshots.notifyWrite(snapshot, this)
            }
        } while (!succeeded)
    }

    /**
     * Returns the removed value; an absent key leaves the map equal, so nothing is written.
     */
    override fun remove(key: K): V? {
        var result: V? = null
        var succeeded = false
        do {
            var oldMap: FrozenMap<K, V>? = null
            var oldModCount = 0
            synchronized(StateMapSync.sync) {
                val current = Snapshots.readableRecord(state, Snapshots.currentSnapshot())
                @Suppress("UNCHECKED_CAST")
                oldMap = current.map as FrozenMap<K, V>
                oldModCount = current.modCount
            }

            val builder = oldMap!!.builder()
            result = builder.remove(key)

            val newMap = builder.build()
            if (newMap == oldMap) return result
            synchronized(StateMapSync.sync) {
                val first = state
                val snapshot = synchronized(Snapshots.lock) {
                    val snapshot = Snapshots.currentSnapshot()
                    val record = Snapshots.writableRecord(first, this, snapshot)
                    succeeded = record.modCount == oldModCount
                    if (succeeded) {
                        record.map = newMap
                        ++record.modCount
                    }
                    snapshot
                }
                Snapshots.notifyWrite(snapshot, this)
            }
        } while (!succeeded)
        return result
    }
}
