/*
 * Callback invoked with no arguments when some work completes.
 */
package app.core;

public interface CompletionListener {
    void onComplete();
}
