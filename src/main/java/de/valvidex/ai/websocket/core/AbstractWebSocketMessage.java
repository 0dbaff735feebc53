/*
 * Holds the five fields that every request and response shares (id, command, version, token and
 * data) and maps each one to a JSON property through the FIELD_ constants. Subclasses reuse these
 * constants in their constructors, so each name is defined in one place. The fields are final, are
 * set once in the constructor and have no setters.
 */
package de.valvidex.ai.websocket.core;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import app.StringBuilderAppender;
import app.core.StringBuilderFactory;

/**
 * Abstract base type for all WebSocket requests and responses.
 */
public abstract class AbstractWebSocketMessage<T extends DataPayload> {

    public static final String FIELD_ID = "id";
    public static final String FIELD_COMMAND = "command";
    public static final String FIELD_DATA = "data";
    public static final String FIELD_TOKEN = "token";
    public static final String FIELD_VERSION = "version";
    @JsonProperty(FIELD_ID)
    public final int id;
    @JsonProperty(FIELD_COMMAND)
    public final Command command;
    @JsonProperty(FIELD_VERSION)
    public final String version;
    @JsonProperty(FIELD_TOKEN)
    public final String token;
    @JsonProperty(FIELD_DATA)
    public final T data;

    /**
     * Command, version and token are required and throw NullPointerException when null, so a JSON
     * message that lacks any of them cannot be built. The id is a primitive, and data may be null.
     */
    public AbstractWebSocketMessage(int id, Command command, String version, String token, T data) {
        this.id = id;
        this.command = Objects.requireNonNull(command);
        this.version = Objects.requireNonNull(version);
        this.token = Objects.requireNonNull(token);
        this.data = data;
    }

    /**
     * @see #FIELD_COMMAND
     */
    public Command getCommand() {
        return command;
    }

    /**
     * @see #FIELD_DATA
     */
    public T getData() {
        return data;
    }

    /**
     * @see #FIELD_ID
     */
    public int getId() {
        return id;
    }

    /**
     * @see #FIELD_TOKEN
     */
    public String getToken() {
        return token;
    }

    /**
     * @see #FIELD_VERSION
     */
    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilderFactory.create("AbstractWebSocketMessage{id=");
        builder.append(id);
        builder.append(", command=");
        builder.append(command);
        builder.append(", version='");
        StringBuilderAppender.append(builder, version, '\'', ", token='");
        StringBuilderAppender.append(builder, token, '\'', ", data=");
        // data goes through StringBuilder.append, so a null payload prints as the word null and
        // any other payload uses its own toString.
        return builder.append(data).append('}').toString();
    }
}
