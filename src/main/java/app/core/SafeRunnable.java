/*
 * Runnable base whose run calls the subclass's doWork and passes any Exception to an optional
 * handler; with no handler the exception is dropped. Throwables that are not Exceptions still
 * propagate.
 */
package app.core;

public abstract class SafeRunnable implements Runnable {
    public final ThrowableHandler errorHandler;

    public abstract void doWork();

    public SafeRunnable() {
        this.errorHandler = null;
    }

    public SafeRunnable(ThrowableHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            doWork();
        } catch (Exception ex) {
            if (this.errorHandler != null) {
                this.errorHandler.onError(ex);
            }
        }
    }
}
