package app;

/**
 * The end of a finished ident, delivered to its callback now or when an ActionCountdown runs out;
 * delayMs is the setting ratingWaitingTime the finish screen waits before it asks for a rating.
 */
public class DelayedResult {

    public final DelayCallback callback;
    public Integer delayMs;

    public DelayedResult(DelayCallback callback) {
        this.callback = callback;
    }

    public void deliver() {
        callback.onDelayFinished();
    }
}
