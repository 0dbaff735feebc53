package app.core;

/**
 * Simple interface that is implemented by types that have an internal value.
 */
public interface ValueProvider {
  /**
   * The result is an untyped Object that callers cast themselves.
   */
  Object getValue();
}
