/*
 * Read-only ListIterator over an UnmodifiableStringList's items. Navigation and index queries
 * forward to a delegate iterator positioned at the given index, while add, remove and set always
 * throw UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;

public final class StringListIteratorWrapper implements ListIterator<String> {
    public ListIterator<String> delegate;

    public StringListIteratorWrapper(UnmodifiableStringList list, int index) {
        // Under the List contract, index may run from 0 to the list size inclusive, and the first
        // next() returns the element at index. Outside that range, listIterator throws
        // IndexOutOfBoundsException.
        this.delegate = list.items.listIterator(index);
    }

    @Override
    public final void add(String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(String str) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String next() {
        return (String) this.delegate.next();
    }

    @Override
    public final String previous() {
        return (String) this.delegate.previous();
    }
}
