/*
 * Zero-argument function type that also exposes an integer arity.
 */
package app.core

public interface ArityFunction<out R> : Function0<R> {
  public val arity: Int
}
