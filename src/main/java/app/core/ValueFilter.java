/*
 * Tests a candidate value and exposes a current value of one type.
 */
package app.core;

public interface ValueFilter<T> {
    public boolean matches(T value);

    public T current();
}
