/*
 * Server answer to a security feature check: a SECURITY_FEATURE envelope with the version from
 * Version.getCurrent() and the next session state from next_state, carrying one result flag under
 * security.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

public class SecurityFeatureResponse extends WebSocketResponse<SecurityFeatureResponse.Data> {

    @JsonCreator
    public SecurityFeatureResponse(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("next_state") SessionState state,
            @JsonProperty("data") Data data) {
        super(id, Command.SECURITY_FEATURE, Version.getCurrent(), token, data, state);
    }


    public static class Data implements DataPayload {
        public static final String FIELD_SECURITY = "security";

        @JsonProperty(FIELD_SECURITY)
        public final Boolean security;

        @JsonCreator
        public Data(
                @JsonProperty(FIELD_SECURITY) Boolean security) {
            this.security = security;
        }

        public Boolean getSecurity() {
            return security;
        }

        @Override
        public String toString() {
            // Prints null when no result was set.
            return "Data{" + "security=" + security + '}';
        }
    }
}
