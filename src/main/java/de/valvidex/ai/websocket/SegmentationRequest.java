/*
 * Sends an image for document segmentation: a SEGMENTATION request whose data carries the raw
 * image bytes plus two option flags, scale_back and guess_orientation, each serialized under its
 * FIELD_ constant name. The command and version are set in the constructor, while id, token, state
 * and data are read from the JSON. SegmentationResponse uses the same command and returns Corners.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

public class SegmentationRequest extends WebSocketRequest<SegmentationRequest.Data> {

    @JsonCreator
    public SegmentationRequest(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("state") SessionState state,
            @JsonProperty("data") Data data) {
        super(id, Command.SEGMENTATION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {
        public static final String FIELD_SCALE_BACK = "scale_back";
        public static final String FIELD_GUESS_ORIENTATION = "guess_orientation";

        @JsonProperty(FIELD_SCALE_BACK)
        public final boolean scaleBack;

        @JsonProperty(FIELD_GUESS_ORIENTATION)
        public final boolean guessOrientation;

        @JsonProperty("image")
        public final byte[] image;

        /**
         * Both flags are primitive booleans, so they are never null; what they mean is decided by
         * the code that handles the request, not here.
         */
        @JsonCreator
        public Data(
                @JsonProperty(FIELD_SCALE_BACK) boolean scaleBack,
                @JsonProperty(FIELD_GUESS_ORIENTATION) boolean guessOrientation,
                @JsonProperty("image") byte[] image) {
            this.scaleBack = scaleBack;
            this.guessOrientation = guessOrientation;
            this.image = image;
        }

        public byte[] getImage() {
            return image;
        }

        public boolean isGuessOrientation() {
            return guessOrientation;
        }

        public boolean isScaleBack() {
            return scaleBack;
        }

        @Override
        public String toString() {
            // The image bytes are left out, so only the two flags appear.
            return "Data{" + "scaleBack=" + scaleBack + ", guessOrientation=" + guessOrientation +
                   '}';
        }
    }
}
