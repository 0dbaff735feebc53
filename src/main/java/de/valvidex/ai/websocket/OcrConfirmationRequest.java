/*
 * Models the client's yes-or-no answer to an OCR result: an OCR_CONFIRMATION request whose data
 * holds a single confirmed flag, with the session state read from the state key and the version
 * set from Version.getCurrent().
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

public class OcrConfirmationRequest extends WebSocketRequest<OcrConfirmationRequest.Data> {

    /**
     * The parameter order is id, token, state, data, as in SegmentationRequest but not as in
     * OcrRequest.
     */
    public OcrConfirmationRequest(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("state") SessionState state,
            @JsonProperty("data") Data data) {
        super(id, Command.OCR_CONFIRMATION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {
        public static final String FIELD_CONFIRMED = "confirmed";

        @JsonProperty(FIELD_CONFIRMED)
        public final boolean confirmed;

        @JsonCreator
        public Data(
                @JsonProperty(FIELD_CONFIRMED) boolean confirmed) {
            this.confirmed = confirmed;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

        @Override
        public String toString() {
            return "Data{" + "confirmed=" + confirmed +'}';
        }
    }
}
