package app.core;

import de.valvidex.core.ui.IDnowActivity;

/**
 * The ident screen's task of kind 1 (ProgressPoller): when the security feature's time has run
 * out, the screen shows its analyzing step.
 */
public class ActivityTaskDispatcher implements Runnable {
    public final IDnowActivity activity;
    public final int kind;

    public ActivityTaskDispatcher(IDnowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            this.activity.showInstructionStep();
        }
    }
}
