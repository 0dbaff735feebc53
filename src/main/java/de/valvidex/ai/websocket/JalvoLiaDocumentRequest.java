/*
 * Carries an id scan string and up to three images under one request type. The command is read
 * from the JSON command key instead of being fixed, so the same class can serve more than one
 * command. The remaining fields go to WebSocketRequest along with the current version.
 */
package de.valvidex.ai.websocket;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.valvidex.ai.websocket.core.Command;
import de.valvidex.ai.websocket.core.DataPayload;
import de.valvidex.ai.websocket.core.Version;
import de.valvidex.ai.websocket.core.WebSocketRequest;

public class JalvoLiaDocumentRequest extends WebSocketRequest<JalvoLiaDocumentRequest.Data> {

  @JsonCreator
  public JalvoLiaDocumentRequest(@JsonProperty("id") int id,
                                @JsonProperty("command") Command command,
                                @JsonProperty("token") String token,
                                @JsonProperty("data") Data data,
                                @JsonProperty("state") SessionState state) {
    // Only the version is fixed here; a message without a command key passes null to the base
    // class.
    super(id, command, Version.getCurrent(), token, data, state);
  }

  public static class Data implements DataPayload {

    public static final String IMAGE_1 = "image1";
    public static final String IMAGE_2 = "image2";
    public static final String IMAGE_3 = "image3";
    public static final String ID_SCAN = "id_scan";

    /**
     * Returns the JSON key constant, not this instance's idScan value, and needs no instance to
     * call.
     */
    public static String getIdScan() {
      return ID_SCAN;
    }

    @JsonProperty(ID_SCAN)
    public final String idScan;

    @JsonProperty(IMAGE_1)
    public final byte[] image1;

    @JsonProperty(IMAGE_2)
    public final byte[] image2;

    @JsonProperty(IMAGE_3)
    public final byte[] image3;

    @JsonCreator
    public Data(@JsonProperty(ID_SCAN) String idScan,
                @JsonProperty(IMAGE_1) byte[] image1,
                @JsonProperty(IMAGE_2) byte[] image2,
                @JsonProperty(IMAGE_3) byte[] image3) {
      this.idScan = idScan;
      this.image1 = image1;
      this.image2 = image2;
      this.image3 = image3;
    }

    public byte[] getImage1() {
      return image1;
    }

    public byte[] getImage2() {
      return image2;
    }

    public byte[] getImage3() {
      return image3;
    }

    @Override
    public String toString() {
      // Reports only whether each value is non-null, so neither the id scan text nor any image
      // bytes reach the printed output.
      return "Data{" +
          "idScan present?" + (idScan != null) +
          ", image1 present?" + (image1 != null) +
          ", image2 present?" + (image2 != null) +
          ", image3 present?" + (image3 != null) +
          '}';
    }
  }
}
