/*
 * Marker interface with two type parameters and no methods.
 */
package app.core;

public interface Converter2<F, T> {}
