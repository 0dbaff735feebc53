/*
 * Wraps a caller-supplied array as a fixed-size, read-only List whose contains() checks identity,
 * while get and size read the array directly, so later writes to the array show through the list.
 */
package app.core;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class IdentityArrayList<T> extends AbstractList<T> implements RandomAccess {
    /**
     * Kept without copying, so the list and whoever passed the array share the same storage.
     */
    public final T[] items;

    public IdentityArrayList(T[] items) {
        this.items = items;
    }

    // Compares by reference, not by equals().
    @Override
    public boolean contains(Object object) {
        T[] items = this.items;
        int length = items.length;
        int i = 0;
        while (i < length) {
            if (object == items[i]) {
                return true;
            }
            ++i;
        }
        return false;
    }

    @Override
    public T get(int index) {
        return this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }
}
