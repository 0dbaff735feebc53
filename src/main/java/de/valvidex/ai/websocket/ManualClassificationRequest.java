/*
 * Carries a manually chosen document classification. Jackson binds id, token, state and data, and
 * the constructor fixes the command to MANUAL_CLASSIFICATION with the current version. The nested
 * Data holds a country code, a DocumentType, an expiry date string and a DocumentOrientation, each
 * under its own document_ JSON key.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

/**
 * Request for manual classification.
 */
public class ManualClassificationRequest extends WebSocketRequest<ManualClassificationRequest.Data> {

    @JsonCreator
    public ManualClassificationRequest(@JsonProperty("id") int id,
                                       @JsonProperty("token") String token,
                                       @JsonProperty("state") SessionState state,
                                       @JsonProperty("data") Data data) {
        super(id, Command.MANUAL_CLASSIFICATION, Version.getCurrent(), token, data, state);
    }

    public static class Data implements DataPayload {

        /**
         * These constants name the JSON keys and are used both on the fields and on the creator
         * parameters. Renaming a key therefore means changing only the constant.
         */
        public static final String FIELD_COUNTRY = "document_country_code";
        public static final String FIELD_DOCUMENT_ORIENTATION = "document_orientation";
        public static final String FIELD_DOCUMENT_TYPE = "document_type";
        public static final String FIELD_EXPIRE_DATE = "document_expire_date";

        /**
         * The qualified reference resolves to the same constant the bare name would inside this
         * class.
         */
        @JsonProperty(ManualClassificationRequest.Data.FIELD_COUNTRY)
        public final String documentCountryCode;

        @JsonProperty(ManualClassificationRequest.Data.FIELD_DOCUMENT_TYPE)
        public final DocumentType documentType;

        /**
         * The expiry date stays a plain string; nothing here parses or checks its format.
         */
        @JsonProperty(ManualClassificationRequest.Data.FIELD_EXPIRE_DATE)
        public final String documentExpireDate;

        @JsonProperty(ManualClassificationRequest.Data.FIELD_DOCUMENT_ORIENTATION)
        public final DocumentOrientation documentOrientation;

        @JsonCreator
        public Data(@JsonProperty(ManualClassificationRequest.Data.FIELD_COUNTRY) String documentCountryCode,
                    @JsonProperty(ManualClassificationRequest.Data.FIELD_DOCUMENT_TYPE) DocumentType documentType,
                    @JsonProperty(ManualClassificationRequest.Data.FIELD_EXPIRE_DATE) String documentExpireDate,
                    @JsonProperty(ManualClassificationRequest.Data.FIELD_DOCUMENT_ORIENTATION) DocumentOrientation documentOrientation) {
            // All four values are stored without checks, so any key absent from the JSON leaves
            // its field null.
            this.documentCountryCode = documentCountryCode;
            this.documentType = documentType;
            this.documentExpireDate = documentExpireDate;
            this.documentOrientation = documentOrientation;
        }

        public String getDocumentCountryCode() {
            return documentCountryCode;
        }

        public String getDocumentExpireDate() {
            return documentExpireDate;
        }

        public DocumentOrientation getDocumentOrientation() {
            return documentOrientation;
        }

        public DocumentType getDocumentType() {
            return documentType;
        }

        @Override
        public String toString() {
            // The printed labels are shortened field names rather than the JSON keys, so log text
            // does not line up with the wire format key for key.
            return "Data{" +
                    "documentCountry=" + documentCountryCode +
                    ", documentType=" + documentType +
                    ", documentExpire=" + documentExpireDate +
                    ", documentOrientation=" + documentOrientation +
                    '}';
        }
    }
}
