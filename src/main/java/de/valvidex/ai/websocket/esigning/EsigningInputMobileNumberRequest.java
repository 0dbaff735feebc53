/*
 * Models the client message that submits the mobile number for e-signing, split into a country
 * code and the number itself. Jackson builds it through the annotated constructor, which fixes the
 * command to ESIGNING_INPUT_MOBILE_NUMBER and the version to Version.getCurrent(). The server
 * answers with EsigningInputMobileNumberResponse, which uses the same command.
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

import app.StringBuilderAppender;
import app.core.StringBuilderFactory;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EsigningInputMobileNumberRequest extends WebSocketRequest<EsigningInputMobileNumberRequest.Data> {

    @JsonCreator
    public EsigningInputMobileNumberRequest(@JsonProperty(value = FIELD_ID) int id,
                                            @JsonProperty(value = FIELD_TOKEN) String token,
                                            @JsonProperty(value = FIELD_STATE) SessionState state,
                                            @JsonProperty(value = FIELD_DATA) EsigningInputMobileNumberRequest.Data data) {
        super(id, Command.ESIGNING_INPUT_MOBILE_NUMBER, Version.getCurrent(), token, data, state);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        /**
         * The country code and the number are kept apart and are not checked here. Either may be
         * null when the JSON omits it.
         */
        public final String countryCode;

        public final String mobileNumber;

        @JsonCreator
        public Data(@JsonProperty("countryCode") String countryCode,
                    @JsonProperty("mobileNumber") String mobileNumber) {
            this.countryCode = countryCode;
            this.mobileNumber = mobileNumber;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        @Override
        public String toString() {
            // The prefix opens the quote around the country code. The StringBuilderAppender call
            // is passed the code, the closing quote and the next label, and the return line closes
            // the number's quote and then the brace.
            StringBuilder builder = StringBuilderFactory.create("Data{countryCode='");
            StringBuilderAppender.append(builder, countryCode, '\'', ", mobileNumber='");
            return builder.append(mobileNumber).append('\'')
                    .append('}')
                    .toString();
        }
    }
}
