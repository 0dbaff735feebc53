/*
 * Models the server message that asks the client to begin a bank transfer by giving it the URL of
 * a web view. The constructor fixes the command to BANKTRANSFER_START and the version to
 * Version.getCurrent(), and passes the id, token, data and next state to WebSocketResponse, which
 * can also carry optional confirm and feedback message lists.
 */
package de.valvidex.ai.websocket.banktransfer;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import app.core.StringBuilderFactory;

/**
 * A bank transfer start response may be sent server to client to prompt for the start of a bank transfer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BankTransferStartResponse extends WebSocketResponse<BankTransferStartResponse.Data> {

    public BankTransferStartResponse(@JsonProperty(value = FIELD_ID) int id,
                             @JsonProperty(value = FIELD_TOKEN) String token,
                             @JsonProperty(value = FIELD_NEXT_STATE) SessionState state,
                             @JsonProperty(value = FIELD_DATA) BankTransferStartResponse.Data data) {
        // The parameter named state becomes the response's nextState and is written under
        // next_state. The token must not be null.
        super(id, Command.BANKTRANSFER_START, Version.getCurrent(), token, data, state);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        @JsonProperty("webViewUrl")
        public final String webViewUrl;

        @JsonCreator
        public Data(@JsonProperty("webViewUrl") String webViewUrl) {
            this.webViewUrl = webViewUrl;
        }

        public String getWebViewUrl() {
            return webViewUrl;
        }

        @Override
        public String toString() {
            // The URL is wrapped in single quotes, so a null URL prints as 'null'.
            return StringBuilderFactory.create("Data{webViewUrl='")
                    .append(webViewUrl).append('\'')
                    .append('}')
                    .toString();
        }
    }
}
