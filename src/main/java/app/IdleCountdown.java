package app;

import android.os.CountDownTimer;

/** Runs the idle timer's countdown for the session timeout while the ident screen is away. */
public class IdleCountdown extends CountDownTimer {

    public final IdleTimer timer;

    public IdleCountdown(IdleTimer timer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.timer = timer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        timer.countdown = null;
    }
}
