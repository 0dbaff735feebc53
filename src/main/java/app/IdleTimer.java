package app;

import android.os.CountDownTimer;

/**
 * The time the ident screen spent in the background: started when it stops, read when it
 * resumes (a long enough absence shows the session timeout).
 */
public class IdleTimer {

    public final IdleListener listener;
    public CountDownTimer countdown;
    /** Set while the screen is away. */
    public boolean pending;
    public long startTime;

    public IdleTimer(IdleListener listener) {
        this.listener = listener;
    }
}
