package app.core;

import android.os.CountDownTimer;

/**
 * A countdown over a duration with a tick interval (the instruction screen's time on screen); its
 * running timer is held in timerState, which the screen cancels when its view goes.
 */
public class CountdownController {
    public final long durationMs;
    public final long intervalMs;
    public TimerState timerState;

    public CountdownController(long durationMs, long intervalMs) {
        this.durationMs = durationMs;
        this.intervalMs = intervalMs;
    }

    public void start() {
        CountDownTimer timer = new CountDownTimer(durationMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                timerState = null;
            }
        };
        timerState = new CountdownTimerHolder(timer);
        timer.start();
    }
}
