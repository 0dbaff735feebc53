/*
 * Helpers that run code which may throw, either ignoring every failure or retrying it on a
 * Handler.
 */
package de.dallavex.identityvideo.utils;

import android.os.Handler;

import androidx.core.util.Consumer;

public final class Utils {
    private static final String TAG = "UTILS";

    public interface ThrowingRunnable {
        void run() throws Exception;
    }

    /**
     * Any Throwable from f is discarded, Errors included.
     */
    public static void fireAndForget(ThrowingRunnable f) {
        try {
            f.run();
        } catch (Throwable ex) {
        }
    }

    /**
     * The first attempt runs synchronously on the caller's thread, and each failure re-posts to h
     * after 100 ms. maxRetries counts total attempts: 3 gives attempts at 0, 100 and 200 ms, then
     * onFail receives the last error. With 0 or 1, onFail runs after the first failure.
     */
    public static void runAndRetry(final Handler h, final ThrowingRunnable f, final int maxRetries, final Runnable onSuccess, final Consumer<Throwable> onFail) {
        new Runnable() {
            private int retries = maxRetries;

            @Override
            public void run() {
                try {
                    f.run();

                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                } catch (Throwable ex) {
                    if (--retries <= 0) {
                        if (onFail != null) {
                            onFail.accept(ex);
                        }
                    } else {
                        h.postDelayed(this, 100);
                    }
                }
            }
        }.run();
    }
}
