package de.valvidex.ai.websocket.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The server's answer to a request it could not process: the request id and an error text. */
public class ErrorResponse {

    @JsonProperty("id")
    public final int id;
    @JsonProperty("error")
    public final String error;

    @JsonCreator
    public ErrorResponse(@JsonProperty("id") int id, @JsonProperty("error") String error) {
        this.id = id;
        this.error = error;
    }

    public int getId() {
        return id;
    }

    public String getError() {
        return error;
    }
}
