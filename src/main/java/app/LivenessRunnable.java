package app;

import de.valvidex.core.ui.IDnowActivity;

/**
 * Posted by the ident screen so that a passed face picture (look left, look right) stays on screen
 * for its minimum time, then goes on as a DelayedRunnable; title is the result's text, lookRight
 * the direction checked.
 */
public class LivenessRunnable extends DelayedRunnable {

    public final String title;
    public final boolean lookRight;

    public LivenessRunnable(IDnowActivity activity, String title, boolean lookRight) {
        super(activity, 0);
        this.title = title;
        this.lookRight = lookRight;
    }
}
