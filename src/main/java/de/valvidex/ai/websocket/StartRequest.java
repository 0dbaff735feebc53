/*
 * Opens a session: a START request that reports the client's Platform and the list of
 * DeviceFeature values it supports. Unlike the other requests it takes no state from the JSON, and
 * its constructor always passes SessionState.START, matching the DefaultState annotation. Unknown
 * JSON keys are ignored on both the envelope and its data, so extra fields do not stop parsing.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

import java.util.List;

@DefaultState(state = SessionState.START)
@JsonIgnoreProperties(ignoreUnknown = true)
public class StartRequest extends WebSocketRequest<StartRequest.Data> {

    @JsonCreator
    public StartRequest(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("data") Data data) {
        super(id, Command.START, Version.getCurrent(), token, data, SessionState.START);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        @JsonProperty("platform")
        public final Platform platform;

        @JsonProperty("supportedFeatures")
        @SwiftType(type = "[DeviceFeature]")
        public final List<DeviceFeature> supportedFeatures;

        @JsonCreator
        public Data(
                @JsonProperty("platform") Platform platform,
                @JsonProperty("supportedFeatures") List<DeviceFeature> supportedFeatures) {
            this.platform = platform;
            // The feature list is kept as the same reference that was passed in, with no copy or
            // null check, so a missing supportedFeatures key leaves it null.
            this.supportedFeatures = supportedFeatures;
        }

        public Platform getPlatform() {
            return platform;
        }

        public List<DeviceFeature> getSupportedFeatures() {
            return supportedFeatures;
        }

        @Override
        public String toString() {
            return "Data{" + "supportedFeatures=" + supportedFeatures + ", platform=" + platform +
                   '}';
        }
    }
}
