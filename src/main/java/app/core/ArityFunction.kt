package app.core

public interface ArityFunction<out R> : ResultReceiver2<R> {
  /**
   * The number of parameters, as declared by the implementer.
   */
  public val arity: Int
}
