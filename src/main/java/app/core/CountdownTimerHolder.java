package app.core;

import android.os.CountDownTimer;

/** The timer state of a running countdown: the CountDownTimer its owner cancels. */
public class CountdownTimerHolder implements TimerState {
    public CountDownTimer countDownTimer;

    public CountdownTimerHolder(CountDownTimer countDownTimer) {
        this.countDownTimer = countDownTimer;
    }
}
