/*
 * Supplies a value of type T on demand through one no-argument method.
 */
package app.core;

public interface ValueProvider2<T> {
    T get();
}
