/*
 * Carries an OCR job from client to server: an OCR request whose data bundles the image bytes, the
 * document Corners, any classification candidates and a language. getBestClassification scans
 * those candidates so the caller gets a single ClassificationResult to work with. The command is
 * fixed to OCR and the version comes from Version.getCurrent(), while the session state comes from
 * the state key.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

import java.util.ArrayList;
import java.util.List;

public class OcrRequest extends WebSocketRequest<OcrRequest.Data> {

    @JsonCreator
    public OcrRequest(
            @JsonProperty("id") int id,
            @JsonProperty("data") Data data,
            @JsonProperty("token") String token,
            @JsonProperty("state") SessionState state) {
        super(id, Command.OCR, Version.getCurrent(), token, data, state);
    }

    @JsonIgnore
    public ClassificationResult getBestClassification() {
        // A null list is swapped for an empty one so the loop below simply runs zero times.
        List<ClassificationResult> classifications = getData().getClassifications() != null ?
                getData().getClassifications() :
                new ArrayList<>();

        ClassificationResult result = null;
        for(ClassificationResult classificationResult : classifications) {
            // The first element seeds result, and the comparison that follows matches it against
            // itself and keeps it.
            if(result == null) result = classificationResult;
            if(result.getProbability() <= classificationResult.getProbability()) {
                result = classificationResult;
            }
        }
        return result;
    }


    public static class Data implements DataPayload {
        public static final String FIELD_LANGUAGE = "language";

        @JsonProperty("image")
        public final byte[] image;

        @JsonProperty("corners")
        public final Corners corners;

        @JsonProperty("classifications")
        @SwiftType(type = "[ClassificationResult]")
        public List<ClassificationResult> classifications;

        @JsonProperty(FIELD_LANGUAGE)
        public final String language;

        @JsonCreator
        public Data(
                @JsonProperty("image") byte[] image,
                @JsonProperty("corners") Corners corners,
                @JsonProperty("classifications") List<ClassificationResult> classifications,
                @JsonProperty(FIELD_LANGUAGE) String language) {
            this.image = image;
            this.corners = corners;
            this.classifications = classifications;
            this.language = language;
        }

        public List<ClassificationResult> getClassifications() {
            return classifications;
        }

        public Corners getCorners() {
            return corners;
        }

        public byte[] getImage() {
            return image;
        }

        public String getLanguage() {
            return language;
        }

        @Override
        public String toString() {
            return "OcrRequestData{" + "corners=" + corners + ", classifications=" +
                   classifications + ", language='" + language + '\'' + '}';
        }
    }
}
