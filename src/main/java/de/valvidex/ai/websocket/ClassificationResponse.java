/*
 * Models the server's reply to a classification request. Jackson builds it from id, token,
 * next_state and data, and the constructor pins the command to CLASSIFICATION with the current
 * version. The nested Data carries a list of ClassificationResult entries and a string-keyed map
 * of DocumentOption values, and it tolerates JSON keys it does not know.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Response with the classification result.
 */
public class ClassificationResponse extends WebSocketResponse<ClassificationResponse.Data> {

  @JsonCreator
  public ClassificationResponse(@JsonProperty("id") int id,
                                @JsonProperty("token") String token,
                                @JsonProperty("next_state") SessionState state,
                                @JsonProperty("data") Data data) {
    super(id, Command.CLASSIFICATION, Version.getCurrent(), token, data, state);
  }

  /**
   * ignoreUnknown makes Jackson skip JSON keys that match no property here instead of failing the
   * whole message.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Data implements DataPayload {

    public static final String FIELD_CLASSIFICATION_OPTIONS = "classification_options";
    public static final String FIELD_DOCUMENT_OPTIONS = "document_options";

    @JsonProperty("classifications")
    @SwiftType(type = "[ClassificationResult]")
    public final List<ClassificationResult> classifications;

    /**
     * The constructor never assigns this field, so it keeps the empty map it is initialised with
     * here.
     */
    @JsonProperty(FIELD_CLASSIFICATION_OPTIONS)
    @SwiftType(type = "[String: ClassificationResult]")
    public final Map<String, ClassificationResult> classificationOptions = Collections.emptyMap();

    @JsonProperty(FIELD_DOCUMENT_OPTIONS)
    @SwiftType(type = "[String: DocumentOption]")
    public final Map<String, DocumentOption> documentOptions;

    @JsonCreator
    public Data(@JsonProperty("classifications") List<ClassificationResult> classifications,
                @JsonProperty(FIELD_DOCUMENT_OPTIONS) Map<String, DocumentOption> documentOptions) {
      // Null inputs become empty collections and non-null ones are wrapped read-only, so the
      // getters never return null. The wrappers are views, so later changes to the caller's
      // original list or map still show through them.
      this.classifications = classifications != null ? Collections.unmodifiableList(classifications)
          : Collections.emptyList();
      this.documentOptions = documentOptions != null
          ? Collections.unmodifiableMap(documentOptions) : Collections.emptyMap();
    }

    public List<ClassificationResult> getClassifications() {
      return classifications;
    }

    public Map<String, DocumentOption> getDocumentOptions() {
      return documentOptions;
    }

    @Override
    public String toString() {
      return "Data{" +
          "classifications=" + classifications +
          ", classificationOptions=" + documentOptions +
          '}';
    }
  }
}
