/*
 * Walks an IndexedSource by position from 0 and asks the source for its size on every call. next
 * returns the element at the current index and advances; past the end it throws
 * NoSuchElementException with the failing index in its message.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public final IndexedSource source;
    public int index;

    @Override
    public final boolean hasNext() {
        return this.index < this.source.size();
    }

    @Override
    public final Object next() {
        int i = this.index;

        IndexedSource source = this.source;
        if (i < source.size()) {
            this.index++;
            return source.get(i);
        }
        throw new NoSuchElementException(StringFormatter.format("Out of bounds index: ", i));
    }

    public IndexedIterator(IndexedSource source) {
        this.source = source;
        this.index = 0;
    }
}
