/*
 * Models the client message that reports how a bank transfer ended. Jackson builds it through the
 * annotated constructor from the id, token, state and data fields of the incoming JSON, and the
 * constructor fixes the command to BANKTRANSFER_END and the version to Version.getCurrent() before
 * passing everything to WebSocketRequest.
 */
package de.valvidex.ai.websocket.banktransfer;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

import app.core.StringBuilderFactory;

/**
 * A bank transfer end request may be sent from client to server to inform the server about the outcome of a bank transfer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BankTransferEndRequest extends WebSocketRequest<BankTransferEndRequest.Data> {

    @JsonCreator
    public BankTransferEndRequest(@JsonProperty(value = FIELD_ID) int id,
                                  @JsonProperty(value = FIELD_TOKEN) String token,
                                  @JsonProperty(value = FIELD_STATE) SessionState state,
                                  @JsonProperty(value = FIELD_DATA) BankTransferEndRequest.Data data) {
        // A null token throws NullPointerException in the base constructor, while a null state or
        // data is accepted.
        super(id, Command.BANKTRANSFER_END, Version.getCurrent(), token, data, state);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        /**
         * A Boolean rather than a boolean, so a missing or null paymentSuccessful stays null
         * instead of reading as false, and readers must handle three values.
         */
        @JsonProperty("paymentSuccessful")
        public final Boolean paymentSuccessful;

        @JsonCreator
        public Data(@JsonProperty("paymentSuccessful") Boolean paymentSuccessful) {
            this.paymentSuccessful = paymentSuccessful;
        }

        public Boolean getPaymentSuccessful() {
            return paymentSuccessful;
        }

        @Override
        public String toString() {
            return StringBuilderFactory.create("Data{paymentSuccessful=").append(paymentSuccessful).append('}').toString();
        }
    }
}
