/*
 * Asks the server to check security features on a captured image: a SECURITY_FEATURE request whose
 * data holds the image bytes, the document Corners and a long timestamp. The command and version
 * are fixed here, while id, data, token and state come from the JSON. In this constructor data is
 * the second parameter.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

public class SecurityFeatureRequest extends WebSocketRequest<SecurityFeatureRequest.Data> {
    @JsonCreator
    public SecurityFeatureRequest(
            @JsonProperty("id") int id,
            @JsonProperty("data") Data data,
            @JsonProperty("token") String token,
            @JsonProperty("state") SessionState state) {
        super(id, Command.SECURITY_FEATURE, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {
        @JsonProperty("image")
        public final byte[] image;

        @JsonProperty("corners")
        public final Corners corners;

        /**
         * Stored as a plain long; this class applies no unit or range to it.
         */
        @JsonProperty("timestamp")
        public final long timestamp;

        @JsonCreator
        public Data(@JsonProperty("image") byte[] image,
                    @JsonProperty("corners") Corners corners,
                    @JsonProperty("timestamp") long timestamp) {
            this.image = image;
            this.corners = corners;
            this.timestamp = timestamp;
        }

        public Corners getCorners() {
            return corners;
        }

        public byte[] getImage() {
            return image;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String toString() {
            // Only the corners are printed; the image bytes and the timestamp are left out of the
            // text.
            return "SecurityFeatureRequestData{" + "corners=" + corners + '}';
        }
    }
}
