package app.core;

import java.io.IOException;

/**
 * Produces a value and releases the resources it holds.
 */
public interface Fetcher<T> {
  /**
   * Frees the resources this fetcher holds.
   */
  void release();

  T load() throws IOException;

  /**
   * A factory for creating fetchers.
   */
  interface FetcherFactory<T> {
    /**
     * Builds a fetcher from arguments of the type that getType reports.
     */
    Fetcher<T> create(T args);

    Class<T> getType();
  }
}
