/*
 * Reads and writes the MessagePack-encoded messages that travel over the websocket. getCommand,
 * getNextState and isError each open a fresh unpacker on the raw bytes, require a top-level map
 * and look up a single key, leaving the rest of the message unread. For full decoding,
 * unpackRequest and unpackResponse first call getCommand to pick the Command, then hand the same
 * bytes and the shared mapper to that Command, so each message is parsed twice. The pack methods
 * use the same mapper, so encoding and decoding share one configuration.
 */
package de.valvidex.ai.websocket.messagepack;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.ErrorResponse;
import de.valvidex.ai.websocket.core.WebSocketRequest;
import de.valvidex.ai.websocket.core.WebSocketResponse;

import java.io.IOException;
import java.util.Objects;
import java.util.logging.Logger;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.jackson.dataformat.MessagePackFactory;
import org.msgpack.value.ImmutableStringValue;
import org.msgpack.value.ImmutableValue;
import org.msgpack.value.MapValue;
import org.msgpack.value.ValueType;
import org.msgpack.value.impl.ImmutableStringValueImpl;

public class MessagePackHelper {

    /**
     * Format template for type errors; filled with ValueType.MAP it yields the message "MAP
     * expected.".
     */
    public static final String UNEXPECTED_TYPE = "%s expected.";

    public static final Logger LOG = Logger.getLogger(MessagePackHelper.class.getSimpleName());

    public static final ImmutableStringValue MSGP_FIELDNAME_COMMAND = new ImmutableStringValueImpl("command");
    public static final ImmutableStringValue MSGP_FIELDNAME_ERROR = new ImmutableStringValueImpl("error");
    public static final ImmutableStringValue MSGP_FIELDNAME_NEXT_STATE = new ImmutableStringValueImpl("next_state");

    /**
     * Jackson mapper whose factory writes and parses MessagePack bytes instead of JSON text.
     * Turning off the unknown-property failure lets a message carry keys, such as command, that
     * the target class does not map.
     */
    public static final ObjectMapper objectMapper = new ObjectMapper(new MessagePackFactory())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Returns the Command named by the top-level "command" key. A non-map message, a missing key
     * or an unknown name each end in IllegalArgumentException, and a null array fails at once with
     * NullPointerException.
     */
    public static Command getCommand(final byte[] msgpMsg) throws IOException {
        Objects.requireNonNull(msgpMsg);

        try (MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(msgpMsg)) {
            // Peeks at the format of the first value without consuming it, so the map can still be
            // unpacked whole below.
            final ValueType type = unpacker.getNextFormat().getValueType();

            if (type != ValueType.MAP) {
                throw new IllegalArgumentException(String.format(UNEXPECTED_TYPE, ValueType.MAP));
            }

            final ImmutableValue immutableValue = unpacker.unpackValue();

            if (!immutableValue.isMapValue()) {
                throw new IllegalArgumentException(String.format(UNEXPECTED_TYPE, ValueType.MAP));
            }

            final MapValue mapValue = immutableValue.asMapValue();

            // Lookup relies on value equality with the string constant, so only a key encoded as
            // the string "command" matches.
            if (!mapValue.keySet().contains(MSGP_FIELDNAME_COMMAND)) {
                throw new IllegalArgumentException(String.format("Required field '%s' is missing.", "command"));
            }

            // A command value that is not a MessagePack string fails in asStringValue with the
            // library's own exception, not the IllegalArgumentException used for the other cases.
            final String cmd = mapValue.map().get(MSGP_FIELDNAME_COMMAND).asStringValue().asString();

            try {
                // valueOf needs the exact constant name, case included: "DOCUMENT_SUPPORTS_NFC"
                // gives Command.DOCUMENT_SUPPORTS_NFC, while "document_supports_nfc" lands in the
                // catch.
                return Command.valueOf(cmd);
            } catch (IllegalArgumentException ex) {
                throw new IllegalArgumentException(String.format("ProductAction <%s> is not supported.", cmd));
            }
        }
    }

    /**
     * Same walk as getCommand but for the "next_state" key; each problem it checks for is logged
     * as a warning and answered with SessionState.PROCESS_FAILED instead of an exception. A
     * non-string value or a null array still throws.
     */
    public static SessionState getNextState(final byte[] msgpMsg) throws IOException {
        Objects.requireNonNull(msgpMsg);

        try (MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(msgpMsg)) {
            final ValueType type = unpacker.getNextFormat().getValueType();

            if (type != ValueType.MAP) {
                LOG.warning(String.format(UNEXPECTED_TYPE, ValueType.MAP));

                return SessionState.PROCESS_FAILED;
            }

            final ImmutableValue immutableValue = unpacker.unpackValue();

            if (!immutableValue.isMapValue()) {
                LOG.warning(String.format(UNEXPECTED_TYPE, ValueType.MAP));

                return SessionState.PROCESS_FAILED;
            }

            final MapValue mapValue = immutableValue.asMapValue();

            if (!mapValue.keySet().contains(MSGP_FIELDNAME_NEXT_STATE)) {
                LOG.warning(String.format("Required field '%s' is missing.", "next_state"));

                return SessionState.PROCESS_FAILED;
            }

            final String cmd = mapValue.map().get(MSGP_FIELDNAME_NEXT_STATE).asStringValue().asString();

            try {
                return SessionState.valueOf(cmd);
            } catch (IllegalArgumentException ex) {
                LOG.warning(String.format("SessionState <%s> is not supported.", cmd));

                return SessionState.PROCESS_FAILED;
            }

        }
    }

    /**
     * Checks whether the MsgPack encoded message carries an error field.
     *
     * @param msgpMsg MsgPack encoded response.
     * @return true if the top-level map contains the error field.
     * @throws IOException
     */
    public static boolean isError(final byte[] msgpMsg) throws IOException {
        Objects.requireNonNull(msgpMsg);

        try (MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(msgpMsg)) {
            final ValueType type = unpacker.getNextFormat().getValueType();

            // Unlike a decoded value that is not a map, which returns false below, a non-map
            // leading format throws.
            if (type != ValueType.MAP) {
                throw new IllegalArgumentException(String.format(UNEXPECTED_TYPE, ValueType.MAP));
            }

            final ImmutableValue immutableValue = unpacker.unpackValue();

            if (!immutableValue.isMapValue()) {
                return false;
            }

            final MapValue mapValue = immutableValue.asMapValue();

            // Only the key's presence counts; its value is never read, so an error key holding nil
            // still reports true.
            return mapValue.keySet().contains(MSGP_FIELDNAME_ERROR);
        }
    }

    /**
     * The pack methods serialize through the shared mapper, so wire key names come from the
     * Jackson annotations on each message class.
     */
    public static byte[] packError(final ErrorResponse error) throws JsonProcessingException {
        return objectMapper.writeValueAsBytes(error);
    }

    public static byte[] packRequest(final WebSocketRequest<?> request) throws JsonProcessingException {
        return objectMapper.writeValueAsBytes(request);
    }

    public static byte[] packResponse(final WebSocketResponse<?> response) throws JsonProcessingException {
        return objectMapper.writeValueAsBytes(response);
    }

    public static ErrorResponse unpackError(final byte[] msgpMsg) throws IOException {
        return objectMapper.readValue(msgpMsg, ErrorResponse.class);
    }

    public static WebSocketRequest unpackRequest(final byte[] msgpMsg) throws IOException {
        // The Command read from the bytes decides which request class is built; an unknown or
        // missing command throws from getCommand before any full decoding.
        return getCommand(msgpMsg).unpackRequest(objectMapper, msgpMsg);
    }

    public static WebSocketResponse unpackResponse(final byte[] msgpMsg) throws IOException {
        return getCommand(msgpMsg).unpackResponse(objectMapper, msgpMsg);
    }
}
