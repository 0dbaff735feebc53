/*
 * Reports the outcome of liveness detection. The JSON id, token, next_state and data go to
 * WebSocketResponse with the command fixed to LIVE_DETECTION and the current version. The nested
 * Data holds one boolean and no message.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

public class LivenessDetectionResponse extends WebSocketResponse<LivenessDetectionResponse.Data> {

    @JsonCreator
    public LivenessDetectionResponse(@JsonProperty("id") int id,
                                     @JsonProperty("token") String token,
                                     @JsonProperty("next_state") SessionState state,
                                     @JsonProperty("data") Data data) {
        super(id, Command.LIVE_DETECTION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {

        @JsonProperty("result")
        public final boolean result;

        @JsonCreator
        public Data(@JsonProperty("result") boolean result) {
            // Under Jackson's default settings, a message without a result key gives false, so a
            // missing result cannot be told apart from a failed check.
            this.result = result;
        }

        public boolean getResult() {
            return result;
        }

        @Override
        public String toString() {
            return "LivenessDetectionResponse{" +
                    "result=" + result +
                    '}';
        }
    }
}
