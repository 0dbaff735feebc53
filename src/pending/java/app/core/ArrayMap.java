/*
 * A Map built on ArrayMapBase's storage that adds the java.util.Map collection views. Entry, key
 * and values views are created lazily on a single ContainerAccessor and cached there, so repeated
 * calls return the same view object. That accessor forwards each operation back to this map's own
 * removeAt, clear, put, setValueAt, index lookups and backing array.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 方法更丰富的 ArrayMap
 *
 */
public class ArrayMap<K, V> extends ArrayMapBase<K, V> implements Map<K, V> {

    public ContainerAccessor<K, V> collections;

    @Override
    public Set<Entry<K, V>> entrySet() {
        ContainerAccessor<K, V> accessor = getCollections();
        // The view is stored on the accessor, so later calls reuse this instance.
        if (accessor.entrySet == null) {
            accessor.entrySet = accessor.new EntrySet();
        }
        return accessor.entrySet;
    }

    @Override
    public Set<K> keySet() {
        ContainerAccessor<K, V> accessor = getCollections();
        if (accessor.keySet == null) {
            accessor.keySet = accessor.new KeySet();
        }
        return accessor.keySet;
    }

    public ArrayMap() {
    }


    public ArrayMap(int capacity) {
        super(capacity);
    }


    /**
     * A null source leaves the map empty instead of throwing.
     */
    public ArrayMap(ArrayMapBase map) {
        if (map != null) {
            putAllFrom(map);
        }
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        // Grows storage once for the case that every incoming key is new; a duplicate key just
        // overwrites through put.
        ensureCapacity(size + map.size());
        for (Iterator<? extends Entry<? extends K, ? extends V>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Entry<? extends K, ? extends V> entry = it.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Built on first use and kept in collections; every view method goes through here so they
     * share one accessor.
     */
    public final ContainerAccessor<K, V> getCollections() {
        if (collections == null) {
            collections = new ContainerAccessor<K, V>() {

                @Override
                public void removeAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override
                public void clearMap() {
                    ArrayMap.this.clear();
                }

                @Override
                public int getSize() {
                    return ArrayMap.this.size;
                }

                @Override
                public int indexOfKey(Object obj) {
                    return ArrayMap.this.indexOfKey(obj);
                }

                @Override
                public int indexOfValue(Object obj) {
                    return ArrayMap.this.indexOfValue(obj);
                }

                @Override
                public Object getArrayValue(int i, int i2) {
                    // Keys and values are interleaved, so pair i occupies array[2i] and
                    // array[2i+1]; for i = 3 and i2 = 1 this reads array[7].
                    return ArrayMap.this.array[(i << 1) + i2];
                }

                @Override
                public V setValueAt(int i, V value) {
                    return ArrayMap.this.setValueAt(i, value);
                }

                @Override
                public void putEntry(K k, V v) {
                    ArrayMap.this.put(k, v);
                }

                @Override
                public Map<K, V> getMap() {
                    return ArrayMap.this;
                }
            };
        }
        return collections;
    }

    @Override
    public Collection<V> values() {
        ContainerAccessor<K, V> accessor = getCollections();
        if (accessor.values == null) {
            accessor.values = accessor.new ValuesCollection();
        }
        return accessor.values;
    }
}
