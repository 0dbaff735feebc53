package app;

import android.os.CountDownTimer;

import de.valvidex.core.ui.IDnowActivity;

/**
 * A countdown whose end acts on its target by kind: 1 cancels the ident of an IDnowActivity once
 * its abort request had its time to reach the service, 2 delivers a DelayedResult.
 */
public class ActionCountdown extends CountDownTimer {

    public final Object target;
    public final int kind;

    public ActionCountdown(Object target, long millisInFuture, long countDownInterval, int kind) {
        super(millisInFuture, countDownInterval);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (kind == 1) {
            ((IDnowActivity) target).cancelIdent();
        } else if (kind == 2) {
            ((DelayedResult) target).deliver();
        }
    }
}
