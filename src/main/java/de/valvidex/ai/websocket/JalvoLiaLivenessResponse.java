/*
 * Holds a liveness result tied to the JALVOLIA_LIVENESS command. Jackson binds id, token, data and
 * next_state by name, so the constructor's data-before-state order does not affect JSON. The
 * nested Data carries a boolean result and a message.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketResponse;

public class JalvoLiaLivenessResponse extends WebSocketResponse<JalvoLiaLivenessResponse.Data> {

  @JsonCreator
  public JalvoLiaLivenessResponse(@JsonProperty("id") int id,
                                 @JsonProperty("token") String token,
                                 @JsonProperty("data") Data data,
                                 @JsonProperty("next_state") SessionState state) {
    // The command is always JALVOLIA_LIVENESS.
    super(id, Command.JALVOLIA_LIVENESS, Version.getCurrent(), token, data, state);
  }

  public static class Data implements DataPayload {

    @JsonProperty("result")
    public final boolean result;

    @JsonProperty("message")
    public final String message;

    @JsonCreator
    public Data(@JsonProperty("result") boolean result,
                @JsonProperty("message") String message) {
      // With Jackson's default settings, a missing result key arrives as false and a missing
      // message arrives as null.
      this.result = result;
      this.message = message;
    }

    public String getMessage() {
      return message;
    }

    public boolean getResult() {
      return result;
    }

    @Override
    public String toString() {
      // Unlike the sibling responses, this wraps the message in single quotes, so an empty message
      // shows as '' and a null one as 'null'.
      return "Data{" +
          "result=" + result +
          ", message='" + message + '\'' +
          '}';
    }
  }
}
