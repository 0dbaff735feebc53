/*
 * Reports whether a frontal face image passed verification. The JSON id, token, next_state and
 * data feed WebSocketResponse, with the command fixed to FRONTAL_IMAGE_VERIFICATION and the
 * current version. The nested Data holds a boolean result and a text message.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

public class FrontalFaceImageVerificationResponse extends WebSocketResponse<FrontalFaceImageVerificationResponse.Data> {

    @JsonCreator
    public FrontalFaceImageVerificationResponse(@JsonProperty("id") int id,
                                                @JsonProperty("token") String token,
                                                @JsonProperty("next_state") SessionState state,
                                                @JsonProperty("data") Data data) {
        super(id, Command.FRONTAL_IMAGE_VERIFICATION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {

        @JsonProperty("result")
        public final boolean result;

        @JsonProperty("message")
        public final String message;

        @JsonCreator
        public Data(@JsonProperty("result") boolean result,
                    @JsonProperty("message") String message) {
            // With Jackson's default settings, a missing result key arrives as false and a missing
            // message arrives as null.
            this.result = result;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public boolean getResult() {
            return result;
        }

        @Override
        public String toString() {
            // The message is printed without quotes, so a null message shows as the text null.
            return "FrontalFaceImageVerificationResponse{" +
                    "result=" + result +
                    ", message=" + message +
                    "}";
        }
    }
}
