/*
 * Answers a segmentation request: a SEGMENTATION envelope whose data holds the Corners found in
 * the image. The version comes from Version.getCurrent(), and the next session state is read from
 * next_state rather than state.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

public class SegmentationResponse extends WebSocketResponse<SegmentationResponse.Data> {

    @JsonCreator
    public SegmentationResponse(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("next_state") SessionState state,
            @JsonProperty("data") Data data
    ) {
        super(id, Command.SEGMENTATION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {

        @JsonProperty("corners")
        public final Corners corners;

        @JsonCreator
        public Data(@JsonProperty("corners") Corners corners) {
            this.corners = corners;
        }

        public Corners getCorners() {
            return corners;
        }

        @Override
        public String toString() {
            return "Data{" + "corners=" + corners + '}';
        }
    }
}
