/*
 * Request message for the NFC_DATA_VERIFICATION command, carrying one session id string in its
 * data payload. Jackson decodes it through the annotated constructors, reading the state from the
 * "state" key, while command and version come from constants.
 */
package de.valvidex.ai.websocket.nfc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

import app.core.StringBuilderFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NfcDataVerificationRequest extends WebSocketRequest<NfcDataVerificationRequest.Data> {

    @JsonCreator
    public NfcDataVerificationRequest(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("state") SessionState state,
            @JsonProperty("data") NfcDataVerificationRequest.Data data
    ) {

        super(id, Command.NFC_DATA_VERIFICATION, Version.getCurrent(), token, data, state);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        /**
         * The wire key is camelCase here, unlike the snake_case keys of StartNfcComponentResponse;
         * a missing key leaves the field null.
         */
        @JsonProperty("readIdSessionId")
        public final String readIdSessionId;

        @JsonCreator
        public Data(
                @JsonProperty("readIdSessionId") final String readIdSessionId
        ) {

            this.readIdSessionId = readIdSessionId;
        }

        public String getReadIdSessionId() {
            return readIdSessionId;
        }

        @Override
        public String toString() {
            // A null id prints as the text null between quotes, because StringBuilder appends null
            // strings that way.
            return StringBuilderFactory.create("Data{readIdSessionId='").append(readIdSessionId).append('\'').append('}').toString();
        }
    }
}
