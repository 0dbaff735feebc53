/*
 * Carries a client request to classify a document image. Jackson builds it from the JSON keys id,
 * token, state and data. The constructor fixes the command to CLASSIFICATION and takes the version
 * from Version.getCurrent() before passing everything to WebSocketRequest. The nested Data holds
 * the image bytes together with the corners and a top value.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

/**
 * Request to classify a captured document image.
 */
public class ClassificationRequest extends WebSocketRequest<ClassificationRequest.Data> {

    @JsonCreator
    public ClassificationRequest(@JsonProperty("id") int id,
                                 @JsonProperty("token") String token,
                                 @JsonProperty("state") SessionState state,
                                 @JsonProperty("data") Data data) {
        // Command and version come from code, not from constructor arguments, so every instance
        // built here reports CLASSIFICATION and the current version.
        super(id, Command.CLASSIFICATION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {

        public static final String FIELD_TOP = "top";

        @JsonProperty("corners")
        public final Corners corners;

        @JsonProperty(FIELD_TOP)
        public final int top;

        @JsonProperty("image")
        public final byte[] image;

        @JsonCreator
        public Data(@JsonProperty("corners") Corners corners,
                    @JsonProperty(FIELD_TOP) int top,
                    @JsonProperty("image") byte[] image) {
            this.corners = corners;
            // top is a primitive int, so with Jackson's default settings a missing top key arrives
            // as 0 rather than null.
            this.top = top;
            this.image = image;
        }

        public Corners getCorners() {
            return corners;
        }

        public byte[] getImage() {
            return image;
        }

        public int getTop() {
            return top;
        }

        @Override
        public String toString() {
            // The image bytes are left out, so logging the payload prints only the corners and
            // top.
            return "Data{" +
                    "corners=" + corners +
                    ", " + FIELD_TOP + "=" + top +
                    '}';
        }
    }
}
