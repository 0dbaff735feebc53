package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A document's class as the document service read it: its type (0: unknown) and name, the image
 * regions it read (each with its "Light" and "Side"; null when none were named) and whether the
 * images need to be taken again.
 */
public class ImageInfo {
    public int type;
    public String documentType;
    public ArrayList<HashMap<String, Integer>> regions;
    public boolean needsReview;

    public static ImageInfo fromJson(JSONObject classification) throws JSONException {
        ImageInfo info = new ImageInfo();
        info.type = classification.getInt("Type");
        info.documentType = classification.isNull("Name") ? null : classification.getString("Name");
        JSONArray regions = classification.optJSONArray("Regions");
        if (regions != null) {
            info.regions = new ArrayList<>();
            for (int i = 0; i < regions.length(); i++) {
                JSONObject region = regions.getJSONObject(i);
                HashMap<String, Integer> values = new HashMap<>();
                for (Iterator<String> keys = region.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, region.getInt(key));
                }
                info.regions.add(values);
            }
        }
        info.needsReview = classification.optBoolean("NeedsReview");
        return info;
    }
}
