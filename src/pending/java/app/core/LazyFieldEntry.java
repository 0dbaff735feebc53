/*
 * Map entry view over a map whose values are lazy fields; it exposes the key and lets a message
 * value be swapped in.
 */
package app.core;

import java.util.Map;

public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, LazyField> entry;

    /**
     * The marker argument is not stored.
     */
    public LazyFieldEntry(Map.Entry entry2, AccessMarker marker) {
        this.entry = entry2;
    }

    @Override // java.util.Map.Entry
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        if (this.entry.getValue() != null) {
            int state = LazyField.STATE;
            throw new NoSuchMethodError();
        }
        return null;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Only message values are accepted, and anything else throws IllegalArgumentException.
        // Storing one clears the memoized bytes so they no longer stand for the old value, and the
        // previous message is returned.
        if (obj instanceof LiteMessage) {
            LazyFieldLite value = this.entry.getValue();
            LiteMessage previous = value.value;
            value.memoizedBytes = null;
            value.value = (LiteMessage) obj;
            return previous;
        }
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }
}
