package app.core;

/**
 * Computes a result from the given source.
 *
 * @param <T> The type of result
 */
public interface Transformer<T> {
  /**
   * Takes the source to read from and returns a result of type T.
   */
  T transform(ValueSource<T> oldValue);
}
