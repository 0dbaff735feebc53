/*
 * Response message for the START_NFC_COMPONENT command, whose data payload carries seven document
 * and token strings. Jackson decodes it through the annotated constructors, mapping snake_case
 * wire keys to camelCase fields, and the "next_state" key becomes the superclass state. All values
 * stay raw strings: dates such as birthday and expiry_date are neither parsed nor checked here.
 */
package de.valvidex.ai.websocket.nfc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import app.StringBuilderAppender;
import app.core.StringBuilderFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StartNfcComponentResponse extends WebSocketResponse<StartNfcComponentResponse.Data> {

    @JsonCreator
    public StartNfcComponentResponse(
            @JsonProperty("id") final int id,
            @JsonProperty("token") final String token,
            @JsonProperty("next_state") final SessionState nextState,
            @JsonProperty("data") final StartNfcComponentResponse.Data data
    ) {
        // Command and version come from constants, so a different command or version in the bytes
        // has no effect on the built object.
        super(id, Command.START_NFC_COMPONENT, Version.getCurrent(), token, data, nextState);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        @JsonProperty("document_type")
        public final String documentType;
        @JsonProperty("document_number")
        public final String documentNumber;
        @JsonProperty("birthday")
        public final String birthday;
        @JsonProperty("expiry_date")
        public final String expiryDate;
        @JsonProperty("document_code")
        public final String documentCode;
        @JsonProperty("issuing_country")
        public final String issuingCountry;
        @JsonProperty("oauth_token")
        public final String oauthToken;

        /**
         * Any key absent from the message leaves its field null; no value is validated or trimmed.
         */
        @JsonCreator
        public Data(
                @JsonProperty("document_type") final String documentType,
                @JsonProperty("document_number") final String documentNumber,
                @JsonProperty("birthday") final String birthday,
                @JsonProperty("expiry_date") final String expiryDate,
                @JsonProperty("document_code") final String documentCode,
                @JsonProperty("issuing_country") final String issuingCountry,
                @JsonProperty("oauth_token") final String oauthToken
        ) {
            this.documentType = documentType;
            this.documentNumber = documentNumber;
            this.birthday = birthday;
            this.expiryDate = expiryDate;
            this.documentCode = documentCode;
            this.issuingCountry = issuingCountry;
            this.oauthToken = oauthToken;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getDocumentCode() {
            return documentCode;
        }

        public String getDocumentNumber() {
            return documentNumber;
        }

        public String getDocumentType() {
            return documentType;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getIssuingCountry() {
            return issuingCountry;
        }

        public String getOauthToken() {
            return oauthToken;
        }

        @Override
        public String toString() {
            // The description lists fields in its own order, with oauthToken placed before
            // documentCode, not in declaration order.
            final StringBuilder builder = StringBuilderFactory.create("Data{documentType='");

            // Each helper call is handed one value, the quote closing it and the label opening the
            // next field, so the labels chain from call to call and the last field is closed by
            // hand below.
            StringBuilderAppender.append(builder, documentType, '\'', ", documentNumber='");
            StringBuilderAppender.append(builder, documentNumber, '\'', ", birthday='");
            StringBuilderAppender.append(builder, birthday, '\'', ", expiryDate='");
            StringBuilderAppender.append(builder, expiryDate, '\'', ", oauthToken='");
            StringBuilderAppender.append(builder, oauthToken, '\'', ", documentCode='");
            StringBuilderAppender.append(builder, documentCode, '\'', ", issuingCountry='");
            // issuingCountry comes last, followed by its closing quote and the brace ending the
            // whole description.
            return builder.append(issuingCountry).append('\'').append('}').toString();
        }
    }
}
