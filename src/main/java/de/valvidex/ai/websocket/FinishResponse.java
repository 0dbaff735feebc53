/*
 * Marks the end of an AI session. Jackson binds id, token, next_state and data, and the
 * constructor fixes the command to FINISH with the current version. The nested Data reports
 * whether the session finished.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

/**
 * Response for the last message in an AI session.
 */
public class FinishResponse extends WebSocketResponse<FinishResponse.Data> {

    @JsonCreator
    public FinishResponse(@JsonProperty("id") int id,
                          @JsonProperty("token") String token,
                          @JsonProperty("next_state") SessionState state,
                          @JsonProperty("data") Data data) {
        // Responses in this package take the session state from the next_state key, while requests
        // read it from state.
        super(id, Command.FINISH, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {

        public static final String FIELD_FINISHED = "finished";

        @JsonProperty(FIELD_FINISHED)
        public final boolean finished;

        @JsonCreator
        public Data(@JsonProperty(FIELD_FINISHED) boolean finished) {
            this.finished = finished;
        }

        /**
         * The is prefix lets bean naming map this getter to the finished property, the same name
         * the field is bound to.
         */
        public boolean isFinished() {
            return finished;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "finished=" + finished +
                    '}';
        }
    }
}
