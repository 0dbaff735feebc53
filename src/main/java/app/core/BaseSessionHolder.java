package app.core;

import de.valvidex.ai.websocket.SessionState;

/**
 * A step the ident screens ask the session to take: the session state to request and what the
 * request carries (null for a plain state change).
 */
public class BaseSessionHolder<T> {

    public final SessionState sessionState;
    public final T payload;

    public BaseSessionHolder(SessionState sessionState, T payload) {
        this.sessionState = sessionState;
        this.payload = payload;
    }
}
