/*
 * Declares an empty generic interface with two type parameters and no methods.
 */
package app.core;

public interface Transformer2<F, T> {
}
