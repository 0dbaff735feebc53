/*
 * Immutable hash map backed by a trie: lookups and put hash the key, with null hashing to 0, and
 * descend from the root at shift 0. Put returns a new map over the new root, or this same map when
 * the trie reports no change.
 */
package app.core

internal class PersistentHashMap<K, V>(
    val root: TrieNode<K, V>,
    override val size: Int
) : AbstractMap<K, V>(), PersistentMap<K, V> {

    override fun builder(): PersistentMap.Builder<K, V> = PersistentHashMapBuilder(this)

    override fun containsKey(key: K): Boolean = root.containsKey(key?.hashCode() ?: 0, key, 0)

    override fun get(key: K): V? = root.get(key?.hashCode() ?: 0, key, 0)

    override fun put(key: K, value: V): PersistentHashMap<K, V> {
        val newRoot = root.put(
            key?.hashCode() ?: 0,
            key,
            value,
            0
        )
        // A null result means the trie did not change; otherwise the size moves by the sizeDelta
        // the trie reports.
        return if (newRoot == null) this else PersistentHashMap(newRoot.node, size + newRoot.sizeDelta)
    }

    companion object {
        /**
         * Shared empty map over the empty trie node, with a size of 0.
         */
        val EMPTY = PersistentHashMap(TrieNode.EMPTY, 0)
    }
}
