package app.core;

/** GET api/v1/resources/{sessionKey}/font/{fontType}: one font file, Base64-encoded. */
public class FontResponse {
    public String data;

    public String getData() {
        return data;
    }
}
