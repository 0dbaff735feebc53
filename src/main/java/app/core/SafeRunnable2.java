/*
 * Runnable whose run calls doWork and hands any thrown Exception to the optional errorCallback.
 * With no callback the exception is dropped, and Errors are not caught.
 */
package app.core;

public abstract class SafeRunnable2
implements Runnable {
    public final ThrowableHandler errorCallback;

    public SafeRunnable2() {
        this.errorCallback = null;
    }

    public SafeRunnable2(ThrowableHandler errorListener) {
        this.errorCallback = errorListener;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            this.doWork();
            return;
        }
        catch (Exception exception) {
            ThrowableHandler errorListener = this.errorCallback;
            if (errorListener == null) return;
            errorListener.onError(exception);
        }
    }
}
