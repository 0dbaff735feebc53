/*
 * Runnable whose kind field chooses the work for the stored context. Kind 0 submits a
 * ContextRunnable with code 6 to a freshly created executor, so every run builds its own executor.
 * Any other kind passes the context to a static call instead.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextTask implements Runnable {
    public final int kind;
    public final Context context;

    public ContextTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    Context context = this.context;
                    // Core size 0, maximum 1 and an unbounded queue give one worker thread. With a
                    // keep-alive of 0 ms, that thread ends as soon as the queue is empty.
                    new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                            .execute(new ContextRunnable(context, 6));
                    return;
                }
            default:
                bo.app.k1.a(this.context);
                return;
        }

    }
}
