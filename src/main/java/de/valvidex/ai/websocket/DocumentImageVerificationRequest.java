/*
 * Carries a request to verify a document image. Jackson binds id, data, token and state by name,
 * so the order of the constructor's parameters does not matter for JSON. The command is fixed to
 * DOCUMENT_IMAGE_VERIFICATION with the current version. The nested Data pairs the image bytes with
 * the corners.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

public class DocumentImageVerificationRequest extends WebSocketRequest<DocumentImageVerificationRequest.Data> {

    @JsonCreator
    public DocumentImageVerificationRequest(@JsonProperty("id") int id,
                                            @JsonProperty("data") Data data,
                                            @JsonProperty("token") String token,
                                            @JsonProperty("state") SessionState state) {
        super(id, Command.DOCUMENT_IMAGE_VERIFICATION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {

        public static final String FIELD_DOCUMENT_IMAGE = "document_image";

        @JsonProperty("corners")
        public final Corners corners;

        @JsonProperty(FIELD_DOCUMENT_IMAGE)
        public final byte[] documentImage;

        @JsonCreator
        public Data(@JsonProperty("corners") Corners corners,
                    @JsonProperty(FIELD_DOCUMENT_IMAGE) byte[] documentImage) {
            this.corners = corners;
            // Both values are stored as given; the array is assigned, not copied, so the caller
            // and this object share the same bytes.
            this.documentImage = documentImage;
        }

        public Corners getCorners() {
            return corners;
        }

        public byte[] getDocumentImage() {
            return documentImage;
        }

        @Override
        public String toString() {
            // Only the corners are printed, which keeps the image bytes out of the text.
            return "DocumentImageVerificationRequestData{" +
                    "corners=" + corners +
                    '}';
        }
    }
}
