/*
 * Binds the service's answer that starts the additional document component. The id, token, next
 * state and nested Data come from the message, while the command and protocol version are set in
 * the constructor. Data carries the document type as a plain string, the width and height ratios
 * as nullable Doubles, and the list of UserInputField that the user input screen shows.
 */
package de.valvidex.ai.websocket.additionalDocument;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import java.util.List;

/**
 * The start of the additional document component: the document asked for, the frame ratio of its
 * capture and the fields the user fills in for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StartDocumentComponentResponse extends WebSocketResponse<StartDocumentComponentResponse.Data> {

    /**
     * Jackson matches the parameters to the base class's field-name constants. Command and version
     * are fixed here rather than read, so every instance reports START_DOCUMENT_COMPONENT at the
     * current version.
     */
    @JsonCreator
    public StartDocumentComponentResponse(@JsonProperty(value = FIELD_ID) int id,
                                          @JsonProperty(value = FIELD_TOKEN) String token,
                                          @JsonProperty(value = FIELD_NEXT_STATE) SessionState nextState,
                                          @JsonProperty(value = FIELD_DATA) Data data) {
        super(id, Command.START_DOCUMENT_COMPONENT, Version.getCurrent(), token, data, nextState);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        @JsonProperty("documentType")
        public final String documentType;
        /**
         * The ratios are boxed, so an absent value stays null rather than 0 and has to be checked
         * before use. For example, a width of 1.0 and a height of 1.5 give a width-to-height ratio
         * of about 0.67.
         */
        @JsonProperty("widthRatio")
        public final Double widthRatio;
        @JsonProperty("heightRatio")
        public final Double heightRatio;
        /**
         * Kept as the list Jackson built; it is null when the key is absent.
         */
        @JsonProperty("userInputFields")
        public final List<UserInputField> userInputFields;

        @JsonCreator
        public Data(@JsonProperty("documentType") String documentType,
                    @JsonProperty("widthRatio") Double widthRatio,
                    @JsonProperty("heightRatio") Double heightRatio,
                    @JsonProperty("userInputFields") List<UserInputField> userInputFields) {
            this.documentType = documentType;
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
            this.userInputFields = userInputFields;
        }

        public String getDocumentType() {
            return documentType;
        }

        public Double getWidthRatio() {
            return widthRatio;
        }

        public Double getHeightRatio() {
            return heightRatio;
        }

        public List<UserInputField> getUserInputFields() {
            return userInputFields;
        }
    }
}
