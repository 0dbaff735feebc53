/*
 * Models the client message that carries the one-time code the customer entered for e-signing. The
 * constructor fixes the command to ESIGNING_ENTER_OTP and the version to Version.getCurrent(), and
 * the code travels in Data.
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

@JsonIgnoreProperties(ignoreUnknown = true)
public class EsigningEnterOtpRequest extends WebSocketRequest<EsigningEnterOtpRequest.Data> {

    public EsigningEnterOtpRequest(@JsonProperty(value = FIELD_ID) int id,
                                   @JsonProperty(value = FIELD_TOKEN) String token,
                                   @JsonProperty(value = FIELD_STATE) SessionState state,
                                   @JsonProperty(value = FIELD_DATA) Data data) {
        super(id, Command.ESIGNING_ENTER_OTP, Version.getCurrent(), token, data, state);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        public final String otpCode;

        @JsonCreator
        public Data(@JsonProperty("otpCode") String otpCode) {
            // Stored as a String exactly as received, so leading zeros survive and no format is
            // checked here.
            this.otpCode = otpCode;
        }

        public String getOtpCode() {
            return otpCode;
        }

        @Override
        public String toString() {
            return StringBuilderFactory.create("Data{otpCode='").append(otpCode).append('\'').append('}').toString();
        }
    }
}
