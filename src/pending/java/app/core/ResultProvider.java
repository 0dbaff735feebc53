/*
 * Supplies a ResultSource and returns a PendingResult for given options.
 */
package app.core;

public interface ResultProvider<T> extends ValueSupplier<ResultSource<T>> {
    PendingResult provide(Options2 options);
}
