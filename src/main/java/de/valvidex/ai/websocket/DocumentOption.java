/*
 * Describes one country's set of document types, bound to JSON as country_code and document_types.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DocumentOption {

    public static final String FIELD_COUNTRY_CODE = "country_code";
    public static final String FIELD_DOCUMENT_TYPE = "document_types";

    @JsonProperty(FIELD_COUNTRY_CODE)
    public String countryCode;

    @JsonProperty(FIELD_DOCUMENT_TYPE)
    public List<DocumentType> documentTypes;

    @JsonCreator
    public DocumentOption(@JsonProperty(FIELD_COUNTRY_CODE) String countryCode,
                          @JsonProperty(FIELD_DOCUMENT_TYPE) List<DocumentType> documentTypes) {
        this.countryCode = countryCode;
        // The list is stored as passed, without copying or null checks. The fields are also public
        // and non-final, so anyone holding this object can replace either value.
        this.documentTypes = documentTypes;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<DocumentType> getDocumentTypes() {
        return documentTypes;
    }

    @Override
    public String toString() {
        // The labels use the JSON key constants, so the printed output names the same keys as the
        // wire format.
        return "{" +
                "" + FIELD_COUNTRY_CODE + "=" + countryCode +
                ", " + FIELD_DOCUMENT_TYPE + "=" + documentTypes +
                '}';
    }
}
