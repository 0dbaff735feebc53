/*
 * Request message for the DOCUMENT_SUPPORTS_NFC command, carrying a single boolean in its data
 * payload. Jackson builds it from decoded message bytes through the annotated constructors, while
 * command and version are fixed here rather than read from the message.
 */
package de.valvidex.ai.websocket.nfc;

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
public class DocumentSupportsNfcRequest extends WebSocketRequest<DocumentSupportsNfcRequest.Data> {

    @JsonCreator
    public DocumentSupportsNfcRequest(
            @JsonProperty("id") int id,
            @JsonProperty("token") String token,
            @JsonProperty("state") SessionState state,
            @JsonProperty("data") DocumentSupportsNfcRequest.Data data
    ) {

        // Version is always the current one, whatever the incoming bytes held; the state argument
        // goes last in the superclass call.
        super(id, Command.DOCUMENT_SUPPORTS_NFC, Version.getCurrent(), token, data, state);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements DataPayload {

        @JsonProperty("documentSupportsNfc")
        public final boolean documentSupportsNfc;

        /**
         * A missing documentSupportsNfc key leaves the primitive at false under Jackson's default
         * settings, so absence and an explicit false look the same.
         */
        @JsonCreator
        public Data(final @JsonProperty("documentSupportsNfc") boolean documentSupportsNfc) {
            this.documentSupportsNfc = documentSupportsNfc;
        }

        public boolean isDocumentSupportsNfc() {
            return documentSupportsNfc;
        }

        @Override
        public String toString() {
            return StringBuilderAppender.format(StringBuilderFactory.create("Data{documentSupportsNfc="), documentSupportsNfc, '}');
        }
    }
}
