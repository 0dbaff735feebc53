/*
 * Carries the server's reply to a manual classification step: a Jackson-built envelope with the
 * command fixed to MANUAL_CLASSIFICATION and the version taken from Version.getCurrent() rather
 * than from the JSON. The chosen ClassificationResult is nested under data, and the following
 * session state is read from the next_state key.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

public class ManualClassificationResponse extends WebSocketResponse<ManualClassificationResponse.Data> {


    @JsonCreator
    public ManualClassificationResponse(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("next_state") SessionState state,
            @JsonProperty("data") Data data) {
        // Only id, token, next_state and data are read by this constructor; command and version
        // are filled in here, so the message cannot set them through it.
        super(id, Command.MANUAL_CLASSIFICATION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {
        public static final String FIELD_CLASSIFICATION = "classification";

        @JsonProperty(FIELD_CLASSIFICATION)
        public final ClassificationResult classification;

        @JsonCreator
        public Data(
                @JsonProperty(FIELD_CLASSIFICATION) ClassificationResult classification) {
            this.classification = classification;
        }

        public ClassificationResult getClassification() {
            return classification;
        }


        @Override
        public String toString() {
            return "Data{" + "classification=" + classification + '}';
        }
    }
}
