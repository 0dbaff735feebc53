package app;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Carries the screens' messages to the session on its own thread: handler posts to that thread,
 * worker is the session part that handles them.
 */
public class Messenger {

    public final HandlerThread thread;
    public final Handler handler;
    public final SessionController worker;

    public Messenger(SessionController worker, Handler.Callback callback) {
        this.worker = worker;
        this.thread = new HandlerThread("IDNOW_MESSENGER");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper(), callback);
    }

    public void stop() {
        worker.stop();
        thread.quitSafely();
    }
}
