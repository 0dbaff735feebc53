package app.core;

/**
 * Represents a stoppable resource.
 */
public interface Cancellable {
    /**
     * Stop the underlying resource or action.
     */
    void cancel();
}
