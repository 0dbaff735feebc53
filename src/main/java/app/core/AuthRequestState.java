/*
 * Holds one pending authorization request (its request code, target URI, state value and optional
 * JSON metadata) and turns them into a JSON string.
 */
package app.core;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRequestState {
    public JSONObject metadata;
    public final int requestCode;
    public String state;
    public Uri uri;

    public AuthRequestState(int requestCode, Uri uri, String state, JSONObject metadata) {
        this.uri = uri;
        this.state = state;
        this.requestCode = requestCode;
        this.metadata = metadata;
    }

    /**
     * Keys are requestCode, url, state and metadata. uri must be non-null, and a null state or
     * metadata leaves that key out.
     */
    public String toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("requestCode", this.requestCode);
        jSONObject.put("url", this.uri.toString());
        jSONObject.put("state", this.state);
        JSONObject metadata = this.metadata;
        if (metadata != null) {
            jSONObject.put("metadata", metadata);
        }
        return jSONObject.toString();
    }
}
