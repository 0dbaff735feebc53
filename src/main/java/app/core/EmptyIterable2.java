/*
 * Iterable whose every iterator() call returns the single shared Kotlin EmptyIterator instance.
 */
package app.core;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

public final class EmptyIterable2 implements Iterable {
    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
