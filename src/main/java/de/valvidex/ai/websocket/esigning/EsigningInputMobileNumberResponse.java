/*
 * Models the server's reply to a submitted mobile number, carrying a validity flag in Data and the
 * next session state. The constructor fixes the command to ESIGNING_INPUT_MOBILE_NUMBER, the same
 * command as the request, and the version to Version.getCurrent().
 */
package de.valvidex.ai.websocket.esigning;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import app.core.StringBuilderFactory;

/**
 * This Response is send in answer to an {@link EsigningInputMobileNumberRequest}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EsigningInputMobileNumberResponse extends WebSocketResponse<EsigningInputMobileNumberResponse.Data> {


    @JsonCreator
    public EsigningInputMobileNumberResponse(@JsonProperty(value = FIELD_ID) int id,
                                             @JsonProperty(value = FIELD_TOKEN) String token,
                                             @JsonProperty(value = FIELD_NEXT_STATE) SessionState state,
                                             @JsonProperty(value = FIELD_DATA) Data data) {
        super(id, Command.ESIGNING_INPUT_MOBILE_NUMBER, Version.getCurrent(), token, data, state);
    }

    /**
     * Can be used to signal to the user agent, that the mobile phone number is valid.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        @JsonProperty("validNumber")
        public final Boolean validNumber;

        @JsonCreator
        public Data(@JsonProperty("validNumber") Boolean validNumber) {
            this.validNumber = validNumber;
        }

        @JsonIgnore
        public boolean isValidNumber() {
            return validNumber;
        }

        @Override
        public String toString() {
            return StringBuilderFactory.create("Data{validNumber=").append(validNumber).append('}').toString();
        }
    }
}
