/*
 * Records a one-time cancellation and passes it on to an optional listener and an optional
 * platform CancellationSignal. cancel sets the shared flags under the object's monitor and runs
 * both callbacks outside it. It then clears cancelInProgress and wakes any waiters.
 * setOnCancelListener blocks while a cancel is running, so a listener is never swapped
 * mid-callback, and a listener set after cancellation is called at once.
 */
package app.core;

import android.os.CancellationSignal;

public final class CancelSignalWrapper {
    public boolean canceled;
    public boolean cancelInProgress;
    /**
     * Held as Object, but cancel casts it to android.os.CancellationSignal, so any non-null value
     * must be of that type.
     */
    public Object cancellationSignal;
    public OnCancelListener cancelListener;

    public interface OnCancelListener {
        void onCancel();
    }

    public void cancel() {
        OnCancelListener onCancelListener;
        Object signal;
        synchronized (this) {
            // Only the first call does anything; every later call returns here.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelInProgress = true;
            onCancelListener = this.cancelListener;
            // Both callbacks are copied under the lock and called after it is released, so they
            // run without holding this monitor.
            signal = this.cancellationSignal;
        }
        try {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
            if (signal != null) {
                ((CancellationSignal) signal).cancel();
            }
        } finally {
            // This runs in finally, so waiters are woken even if a callback throws.
            synchronized (this) {
                this.cancelInProgress = false;
                notifyAll();
            }
        }
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            // Waits until a running cancel has finished calling the current listener.
            while (this.cancelInProgress) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            // Setting the same listener again is a no-op, so it cannot be notified twice.
            if (this.cancelListener == onCancelListener) {
                return;
            }
            this.cancelListener = onCancelListener;
            if (!this.canceled || onCancelListener == null) {
                return;
            }
        }
        // Already canceled: notify the new listener right away, outside the lock.
        onCancelListener.onCancel();
    }
}
