/*
 * Response message for the GENERATE_OAUTH_TOKEN command whose data payload carries one token
 * string. The outer "token" key and the "token" key inside "data" sit at different levels and fill
 * separate fields.
 */
package de.valvidex.ai.websocket.nfc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import app.core.StringBuilderFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GenerateOauthTokenResponse extends WebSocketResponse<GenerateOauthTokenResponse.Data> {

    @JsonCreator
    public GenerateOauthTokenResponse(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("next_state") SessionState setNextState,
            @JsonProperty("data") GenerateOauthTokenResponse.Data data
    ) {

        // The "next_state" key becomes the superclass state; command and version are fixed
        // regardless of what the message holds.
        super(id, Command.GENERATE_OAUTH_TOKEN, Version.getCurrent(), token, data, setNextState);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        @JsonProperty("token")
        public final String token;

        @JsonCreator
        public Data(
                @JsonProperty("token") final String token
        ) {

            this.token = token;
        }

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            // A null token prints as the text null between quotes, since StringBuilder appends
            // null strings that way.
            return StringBuilderFactory.create("Data{token='").append(token).append('\'').append('}').toString();
        }
    }
}
