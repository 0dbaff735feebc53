package app;

import app.core.BaseSessionHolder;
import de.valvidex.ai.websocket.SessionState;

/** The user's answer to the read document data: confirmed or rejected, in the given state. */
public class ConfirmationRequest extends BaseSessionHolder<Boolean> {

    public ConfirmationRequest(SessionState sessionState, boolean confirmed) {
        super(sessionState, confirmed);
    }
}
