/*
 * Declares an empty generic interface with one type parameter and no methods.
 */
package app.core;

public interface Callback3<T> {
}
