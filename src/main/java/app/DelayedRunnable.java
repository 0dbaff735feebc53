package app;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.IDnowActivity;

/**
 * Posted by the ident screen so that a positive face comparison stays on screen for its minimum
 * time; then the screen goes on with the state the service moved to, unless a later answer has
 * already moved it on.
 */
public class DelayedRunnable implements Runnable {

    public final IDnowActivity activity;
    public final int kind;
    public final SessionState state;

    public DelayedRunnable(IDnowActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.state = activity.sessionState;
    }

    @Override
    public void run() {
        if (activity.sessionState == state) {
            activity.handleState(state);
        }
    }
}
