/*
 * Holds the client's answer to a tracking step as a TRACKING_CONFIRMATION request: a single
 * confirmed flag in data, the session state read from the state key, and the version set from
 * Version.getCurrent().
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

public class TrackingConfirmationRequest extends WebSocketRequest<TrackingConfirmationRequest.Data> {

    /**
     * Takes the state from the JSON, unlike StartRequest, which fixes it.
     */
    public TrackingConfirmationRequest(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("state") SessionState state,
            @JsonProperty("data") Data data) {
        super(id, Command.TRACKING_CONFIRMATION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {

        /**
         * Serialized under the literal key confirmed, written here directly rather than through a
         * FIELD_ constant.
         */
        @JsonProperty("confirmed")
        public final boolean confirmed;

        @JsonCreator
        public Data(
                @JsonProperty("confirmed") boolean confirmed) {
            this.confirmed = confirmed;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

        @Override
        public String toString() {
            return "Data{" + "confirmed=" + confirmed +
                   '}';
        }
    }
}
