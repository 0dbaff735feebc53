/*
 * Wraps a map entry iterator so that entries whose value is a LazyField come back wrapped in
 * LazyFieldEntry. All other entries, and removal, pass straight through.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class LazyFieldIterator<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> entryIterator;

    public LazyFieldIterator(Iterator<Map.Entry<K, Object>> iterator) {
        this.entryIterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry next = this.entryIterator.next();
        // Only the value's type decides the wrapping; a null value is returned unwrapped.
        if (next.getValue() instanceof LazyField) {
            return new LazyFieldEntry<>(next, null);
        }
        return next;
    }

    @Override
    public final void remove() {
        this.entryIterator.remove();
    }
}
