/*
 * Sends the values the user entered for the additional document as a USER_INPUT command at the
 * current protocol version, with the session state the caller gives.
 */
package de.valvidex.ai.websocket.additionalDocument;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

import java.util.List;

/** The values of the user input screen (app.core.UserInputRequest's inputs) on their way to the service. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInputDataRequest extends WebSocketRequest<UserInputDataRequest.Data> {

    /**
     * One constructor serves both building and Jackson binding; command and version are fixed here
     * rather than taken from the input.
     */
    @JsonCreator
    public UserInputDataRequest(@JsonProperty(value = FIELD_ID) int id,
                                @JsonProperty(value = FIELD_TOKEN) String token,
                                @JsonProperty(value = FIELD_STATE) SessionState state,
                                @JsonProperty(value = FIELD_DATA) Data data) {
        super(id, Command.USER_INPUT, Version.getCurrent(), token, data, state);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        /**
         * One UserInputResult per field, each pairing a field type from UserInputField with the
         * value entered for it.
         */
        @JsonProperty("inputs")
        public final List<UserInputResult> inputs;

        @JsonCreator
        public Data(@JsonProperty("inputs") List<UserInputResult> inputs) {
            this.inputs = inputs;
        }
    }
}
