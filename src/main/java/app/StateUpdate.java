package app;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.WebSocketResponse;

/**
 * One answer of the identity service as the ident screen gets it: the response (its next state,
 * payload and messages) and the state the session was in when the answer came.
 */
public class StateUpdate {

    public final WebSocketResponse response;
    public final SessionState previousState;

    public StateUpdate(WebSocketResponse response, SessionState previousState) {
        this.response = response;
        this.previousState = previousState;
    }
}
