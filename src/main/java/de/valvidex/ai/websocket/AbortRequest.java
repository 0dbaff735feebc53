package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

/** The user's abort of the ident, in whatever state the session is: no payload, no state. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AbortRequest extends WebSocketRequest<DataPayload> {

    @JsonCreator
    public AbortRequest(@JsonProperty("id") int id, @JsonProperty("token") String token) {
        super(id, Command.ABORT, Version.getCurrent(), token, null, null);
    }
}
