/*
 * Provides an Iterable whose iterator() always returns Kotlin's shared empty iterator, so
 * iteration yields nothing.
 */
package app.core;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return EmptyIterator.INSTANCE;
    }
}
