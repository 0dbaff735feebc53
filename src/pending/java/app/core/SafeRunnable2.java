package app.core;

public abstract class SafeRunnable2
implements Runnable {
    public final ErrorListener errorCallback;

    public SafeRunnable2() {
        this.errorCallback = null;
    }

    public SafeRunnable2(ErrorListener errorListener) {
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
            ErrorListener errorListener = this.errorCallback;
            if (errorListener == null) return;
            errorListener.onError(exception);
        }
    }
}
