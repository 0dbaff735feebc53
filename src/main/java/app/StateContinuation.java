package app;

import app.core.BaseSessionHolder;
import de.valvidex.ai.websocket.SessionState;

/** The ident screen's go-ahead for a state's capture once its instruction has been on screen. */
public class StateContinuation extends BaseSessionHolder<Boolean> {

    public StateContinuation(SessionState sessionState, boolean flag) {
        super(sessionState, flag);
    }
}
