/*
 * Models the client message that carries the customer's choice on the e-signing consent screen,
 * held in the single confirm flag of Data. The constructor fixes the command to
 * ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS and the version to Version.getCurrent(), and passes the
 * id, token, state and data to WebSocketRequest.
 */
package de.valvidex.ai.websocket.esigning;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

import app.core.StringBuilderFactory;
import app.StringBuilderAppender;

/**
 * The contract is the transmission of information about a customer decision, whether they have given their consent to e-Signing.
 * The confirm flag of this request is explicitly given for this purpose.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EsigningConsentScreenAndSendOtpSmsRequest extends WebSocketRequest<EsigningConsentScreenAndSendOtpSmsRequest.Data> {
    public EsigningConsentScreenAndSendOtpSmsRequest(@JsonProperty(value = FIELD_ID) int id,
                                                     @JsonProperty(value = FIELD_TOKEN) String token,
                                                     @JsonProperty(value = FIELD_STATE) SessionState state,
                                                     @JsonProperty(value = FIELD_DATA) Data data) {
        // A null token throws NullPointerException in the base constructor.
        super(id, Command.ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS, Version.getCurrent(), token, data, state);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        @JsonProperty("confirm")
        public final boolean confirm;

        @JsonCreator
        public Data(@JsonProperty("confirm") boolean confirm) {
            this.confirm = confirm;
        }

        public boolean isConfirm() {
            return confirm;
        }

        @Override
        public String toString() {
            // Appends the flag and the closing brace through StringBuilderAppender.format,
            // starting from the text Data{confirm=.
            return StringBuilderAppender.format(StringBuilderFactory.create("Data{confirm="), confirm, '}');
        }


    }
}
