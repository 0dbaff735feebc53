/*
 * Declares an empty generic interface with one type parameter and no methods.
 */
package app.core;

public interface ResultCallback2<R> {
}
