/*
 * A MapBuilderEntries over the map, starting with eight HashMapEmptyNode(0) slots.
 */
package app.core

internal class HashMapBuilderNode<K, V>(
    map: HashMapBuilder<K, V>
) : MapBuilderEntries<K, V>(
    map,
    Array(8) {
        HashMapEmptyNode(0)
    }
)
