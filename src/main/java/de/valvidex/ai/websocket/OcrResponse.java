/*
 * Server reply to an OCR request: an OCR envelope, with the version from Version.getCurrent() and
 * the next session state from next_state. Its data reports whether OCR succeeded, a document
 * number, and the recognised fields as a list of OcrResult entries. The data object is built once,
 * by Jackson or by a caller, and exposes only getters.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import java.util.Collections;
import java.util.List;

public class OcrResponse extends WebSocketResponse<OcrResponse.Data> {


    @JsonCreator
    public OcrResponse(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("next_state") SessionState state,
            @JsonProperty("data") Data data) {
        super(id, Command.OCR, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {
        public static final String FIELD_DOCUMENT_NUMBER = "document_number";
        public static final String FIELD_OCR_RESULTS = "ocr_results";
        public static final String FIELD_OCR_SUCCESS = "ocr_success";

        @JsonProperty(FIELD_OCR_RESULTS)
        @SwiftType(type = "[OCRResult]")
        public final List<OcrResult> ocrResults;

        @JsonProperty(FIELD_OCR_SUCCESS)
        public final boolean ocrSuccess;

        @JsonProperty(FIELD_DOCUMENT_NUMBER)
        public final int documentNumber;

        @JsonCreator
        public Data(
                @JsonProperty(FIELD_OCR_RESULTS) List<OcrResult> ocrResults,
                @JsonProperty(FIELD_OCR_SUCCESS) boolean ocrSuccess,
                @JsonProperty(FIELD_DOCUMENT_NUMBER) int documentNumber) {
            this.ocrSuccess = ocrSuccess;
            this.documentNumber = documentNumber;
            // Wraps the incoming list in an unmodifiable view so callers of getOcrResults cannot
            // add or remove entries. A null list stays null, and changes made through the original
            // list reference still show through the view.
            this.ocrResults = ocrResults == null ?
                    null :
                    Collections.unmodifiableList(ocrResults);
        }

        public int getDocumentNumber() {
            return documentNumber;
        }

        public List<OcrResult> getOcrResults() {
            return ocrResults;
        }

        public boolean isOcrSuccess() {
            return ocrSuccess;
        }

        @Override
        public String toString() {
            // Each entry is printed through OcrResult's own toString.
            return "Data{" + "ocrResults=" + ocrResults + ", ocrSuccess=" + ocrSuccess +
                   ", documentNumber=" + documentNumber + '}';
        }
    }


}
