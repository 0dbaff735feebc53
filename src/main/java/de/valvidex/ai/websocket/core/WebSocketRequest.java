/*
 * Adds the client's session state to the common message fields and gives Jackson a six-argument
 * creator. A generic request can therefore be read straight from JSON, with its command and
 * version taken from the message. The subclasses shown set those two values themselves instead.
 */
package de.valvidex.ai.websocket.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import de.valvidex.ai.websocket.SessionState;

import app.core.StringBuilderFactory;

/**
 * A web socket request is a one way message issued by the client and addressed to the server.
 *
 * @param <T> type of request payload
 */
@JsonPropertyOrder({"id", "command", "version", "token", "data", "state"})
public class WebSocketRequest<T extends DataPayload> extends AbstractWebSocketMessage<T> {

    // Requests carry the session state under state, whereas WebSocketResponse uses next_state.
    public static final String FIELD_STATE = "state";
    @JsonProperty(FIELD_STATE)
    public final SessionState state;

    @JsonCreator
    public WebSocketRequest(@JsonProperty(FIELD_ID) int id, @JsonProperty(FIELD_COMMAND) Command command,
                            @JsonProperty(FIELD_VERSION) String version, @JsonProperty(FIELD_TOKEN) String token,
                            @JsonProperty(FIELD_DATA) T data, @JsonProperty(FIELD_STATE) SessionState state) {
        super(id, command, version, token, data);
        this.state = state;
    }

    /**
     * @see #FIELD_STATE
     */
    public SessionState getState() {
        return state;
    }

    @Override
    public String toString() {
        // Prints the state first and then the base text, for example WebSocketRequest{state=S}
        // AbstractWebSocketMessage{id=1, ...}.
        return StringBuilderFactory.create("WebSocketRequest{state=")
                .append(state)
                .append("} ")
                .append(super.toString())
                .toString();
    }
}
