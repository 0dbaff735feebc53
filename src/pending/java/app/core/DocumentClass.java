/*
 * Holds one document class description parsed from a JSON object: an id, a code, a name, a generic
 * flag, a region list, two data-type lists and a list of supported image variants. fromJson fills
 * a fresh instance one field at a time, and missing keys leave the defaults (0, false and null
 * lists). Several keys are read but not stored. A JSONException that escapes the per-field guards
 * stops parsing at that point, but the partly filled instance is still returned.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentClass {
    public int classId;
    public String classCode;
    public String className;
    public boolean generic;
    /**
     * geographicRegions becomes an empty list when its array is empty, while the other three lists
     * stay null when their arrays are empty or absent.
     */
    public ArrayList<String> geographicRegions = null;
    public ArrayList<Integer> documentDataTypes = null;
    public ArrayList<Integer> referenceDocumentDataTypes = null;
    public ArrayList<HashMap<String, Integer>> supportedImages = null;

    public static DocumentClass fromJson(JSONObject object) {
        DocumentClass instance = new DocumentClass();
        try {
            if (object.has("Class")) {
                int classValue;
                try {
                    // A Class value that cannot be read as an int, such as a non-numeric string,
                    // gives classId 0 instead of ending the parse.
                    classValue = object.has("Class") ? object.getInt("Class") : 0;
                } catch (JSONException e) {
                    classValue = 0;
                }
                instance.classId = classValue;
            }

            instance.classCode = CommonUtils.optJsonString(object, "ClassCode");
            instance.className = CommonUtils.optJsonString(object, "ClassName");
            CommonUtils.optJsonString(object, "CountryCode");
            JSONArray geographicRegionsArray = CommonUtils.optJsonArray(object, "GeographicRegions");
            if (null != geographicRegionsArray) {
                instance.geographicRegions = new ArrayList<>();
                for (int i = 0; i < geographicRegionsArray.length(); i++) {
                    instance.geographicRegions.add(geographicRegionsArray.getString(i));
                }
            }
            CommonUtils.optJsonString(object, "Id");
            if (object.has("IsGeneric")) {
                boolean genericValue;
                try {
                    // A non-boolean IsGeneric value leaves generic false without ending the parse.
                    genericValue = object.has("IsGeneric") ? object.getBoolean("IsGeneric") : false;
                } catch (JSONException e) {
                    genericValue = false;
                }
                instance.generic = genericValue;
            }
            CommonUtils.optJsonString(object, "Issue");
            CommonUtils.optJsonString(object, "IssueType");
            CommonUtils.optJsonString(object, "IssuerCode");
            CommonUtils.optJsonString(object, "IssuerName");
            CommonUtils.optJsonString(object, "KeesingCode");
            CommonUtils.optJsonString(object, "Name");

            // Order matters: getInt throws on a non-numeric element, and the outer catch then
            // skips every later field. For example, a bad entry here leaves documentDataTypes and
            // supportedImages null.
            JSONArray referenceArray = CommonUtils.optJsonArray(object, "ReferenceDocumentDataTypes");
            if (null != referenceArray && referenceArray.length() > 0) {
                instance.referenceDocumentDataTypes = new ArrayList<>();
                for (int i = 0; i < referenceArray.length(); i++)
                    instance.referenceDocumentDataTypes.add(referenceArray.getInt(i));
            }
            JSONArray documentArray = CommonUtils.optJsonArray(object, "DocumentDataTypes");
            if (null != documentArray && documentArray.length() > 0) {
                instance.documentDataTypes = new ArrayList<>();
                for (int i = 0; i < documentArray.length(); i++)
                    instance.documentDataTypes.add(documentArray.getInt(i));
            }
            if (object.has("Size")) {
                try {
                    if (object.has("Size")) {
                        object.getInt("Size");
                    }
                } catch (JSONException e) {
                }
            }
            JSONArray jsonArray = CommonUtils.optJsonArray(object, "SupportedImages");
            if (jsonArray != null && jsonArray.length() > 0) {
                instance.supportedImages = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws if an element is not an object, which ends the parse
                    // with supportedImages holding only the entries built before it.
                    JSONObject tmp = jsonArray.getJSONObject(i);
                    HashMap<String, Integer> imageEntry = new HashMap<>();
                    // Each map holds only the Light and Side keys present in its element, so an
                    // element with neither key adds an empty map.
                    if (tmp.has("Light")) {
                        imageEntry.put("Light", tmp.getInt("Light"));
                    }
                    if (tmp.has("Side")) {
                        imageEntry.put("Side", tmp.getInt("Side"));
                    }
                    instance.supportedImages.add(imageEntry);
                }
            }
        } catch (JSONException ignored) {
        }
        return instance;
    }
}
