/*
 * Adds the next session state and two optional lists, confirm messages and feedback messages, to
 * the common message fields. The lists start as null and are created on the first add call, so a
 * response without messages carries null lists rather than empty ones. clearMessages resets only
 * the feedback list, and the setters replace either list outright.
 */
package de.valvidex.ai.websocket.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import de.valvidex.ai.websocket.SessionState;

import java.util.ArrayList;
import java.util.List;

import app.core.StringBuilderFactory;

/**
 * A web socket response is a one way message issued by the server and addressed to the client.
 *
 * @param <T> type of response payload
 */
@JsonPropertyOrder({"id", "command", "version", "token", "data", "next_state"})
public class WebSocketResponse<T extends DataPayload> extends AbstractWebSocketMessage<T> {

    public static final String FIELD_NEXT_STATE = "next_state";
    @JsonProperty(FIELD_NEXT_STATE)
    public final SessionState nextState;
    // Without an explicit name, Jackson uses the field name confirmMessages. The property is not
    // in the @JsonPropertyOrder list, so it is written after next_state.
    @JsonProperty
    public List<ConfirmMessage> confirmMessages;
    @JsonProperty
    public List<Message> feedbackMessages;


    @JsonCreator
    public WebSocketResponse(@JsonProperty(FIELD_ID) int id, @JsonProperty(FIELD_COMMAND) Command command,
                             @JsonProperty(FIELD_VERSION) String version, @JsonProperty(FIELD_TOKEN) String token,
                             @JsonProperty(FIELD_DATA) T data, @JsonProperty(FIELD_NEXT_STATE) SessionState nextState) {
        super(id, command, version, token, data);
        this.nextState = nextState;
    }

    @SuppressWarnings("unchecked")
    public <ChildResponse extends WebSocketResponse<?>> ChildResponse addConfirmMessage(ConfirmMessage message) {

        if (confirmMessages == null) {
            confirmMessages = new ArrayList<>();
        }

        confirmMessages.add(message);
        return (ChildResponse) this;
    }

    @SuppressWarnings("unchecked")
    public <ChildResponse extends WebSocketResponse<?>> ChildResponse addMessage(Message message) {
        if (feedbackMessages == null) {
            feedbackMessages = new ArrayList<>();
        }

        feedbackMessages.add(message);
        return (ChildResponse) this;
    }

    /**
     * Removes the feedback messages added by {@link #addMessage(Message)} from the response.
     */
    public void clearMessages() {
        // Sets the list to null rather than emptying it, so a list passed to setFeedbackMessages
        // is left untouched and the next addMessage starts a new list.
        feedbackMessages = null;
    }

    /**
     * @see ConfirmMessage
     */
    public List<ConfirmMessage> getConfirmMessages() {
        return confirmMessages;
    }

    /**
     * @see Message
     */
    public List<Message> getFeedbackMessages() {
        return feedbackMessages;
    }

    /**
     * @see #FIELD_NEXT_STATE
     */
    public SessionState getNextState() {
        return nextState;
    }

    public void setConfirmMessages(List<ConfirmMessage> confirmMessages) {
        this.confirmMessages = confirmMessages;
    }

    public void setFeedbackMessages(List<Message> feedbackMessages) {
        this.feedbackMessages = feedbackMessages;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("WebSocketResponse{nextState=")
                .append(nextState)
                .append("} ")
                .append(super.toString())
                .toString();
    }
}
