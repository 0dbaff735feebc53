package app;

import de.valvidex.core.ui.IDnowActivity;

/** Shows the ident screen's steps that follow a capture. */
public class FragmentRouter {

    public final IDnowActivity activity;

    public FragmentRouter(IDnowActivity activity) {
        this.activity = activity;
    }

    /** The read data of a captured side, for the user to confirm: the screen of the state the service moved to. */
    public void showCaptureResult(de.valvidex.ai.websocket.SessionState state) {
        activity.handleState(state);
    }
}
