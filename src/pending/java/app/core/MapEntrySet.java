/*
 * Set view over a SmallSortedMap2's entries: size, clear and iteration go to the map, and
 * membership compares an entry's value with the value stored under its key. add and remove change
 * the map only when that comparison shows the change is needed.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet<Key extends Comparable<Key>, Value>
        extends AbstractSet<Map.Entry<Key, Value>> {

    public final SmallSortedMap2<Key, Value> backingMap;

    public MapEntrySet(SmallSortedMap2<Key, Value> map, SortedFieldMapWithLists lazyIterable) {
        this.backingMap = map;
    }

    @Override
    public Iterator<Map.Entry<Key, Value>> iterator() {
        return new EntryIterator2<>(backingMap, null);
    }

    @Override
    public int size() {
        return this.backingMap.size();
    }

    @Override
    public boolean contains(Object o) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        Object existing = this.backingMap.get(entry.getKey());
        Object value = entry.getValue();
        // Equal when both are the same reference, including both null, or when equals holds. An
        // argument that is not a Map.Entry throws ClassCastException.
        return existing == value || (existing != null && existing.equals(value));
    }

    @Override
    public boolean add(Map.Entry<Key, Value> entry) {
        if (!contains(entry)) {
            this.backingMap.putEntry(entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Object o) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        if (contains(o)) {
            // Removes by key only after the stored value matched the entry's value, so an entry
            // with a stale value leaves the map unchanged.
            this.backingMap.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        this.backingMap.clear();
    }
}
