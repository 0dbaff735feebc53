package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The document service's classification of an instance's document (Document/{id}/Classification):
 * the class read and whether the document was classified (a class other than 0, unknown).
 */
public class ResultPayload {
    public ImageInfo info;
    public boolean success;

    public static ResultPayload fromJson(JSONObject root) throws JSONException {
        ResultPayload payload = new ResultPayload();
        payload.info = ImageInfo.fromJson(root.getJSONObject("Classification"));
        payload.success = payload.info.type != 0;
        return payload;
    }
}
