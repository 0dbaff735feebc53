// Stand-in for com.google.firebase:firebase-config (not served), whose server can't be reached.
// Values come from the defaults XML given to setDefaultsAsync; fetchAndActivate "fetches" from that
// same file, since it ships with the app. The Context is the one of the default FirebaseApp (the
// real firebase-common), as in the real library: the application initializes that app first.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;

/**
 * Keeps two maps: defaults, filled by setDefaultsAsync, and active, filled by fetchAndActivate.
 * Because the fetch rereads the defaults resource, both maps hold the same values after
 * activation. Each getter looks in active first, then in defaults.
 */
public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static final Map<FirebaseApp, FirebaseRemoteConfig> instances = new HashMap<>();

    private final Context context;
    private int settingsResId;
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** Throws IllegalStateException while the default FirebaseApp is not initialized. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        FirebaseRemoteConfig config = instances.get(app);
        if (config == null) {
            config = new FirebaseRemoteConfig(app.getApplicationContext());
            instances.put(app, config);
        }
        return config;
    }

    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        try {
            defaults = read(resourceId);
            settingsResId = resourceId;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Completes with true when the fetched values differ from the active ones and were activated. */
    public synchronized Task<Boolean> fetchAndActivate() {
        try {
            // The real fetch can fail on network errors or throttling; this one fails only if the
            // resource can't be read. Without an earlier successful setDefaultsAsync it activates
            // an empty map, so the first call completes with false.
            Map<String, String> fetched = settingsResId == 0 ? new HashMap<>() : read(settingsResId);
            boolean changed = !fetched.equals(active);
            active = fetched;
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        for (String value : new String[] {active.get(key), defaults.get(key)}) {
            if (value != null && TRUE.matcher(value).matches()) return true;
            if (value != null && FALSE.matcher(value).matches()) return false;
        }
        return false;
    }

    public synchronized long getLong(String key) {
        for (String value : new String[] {active.get(key), defaults.get(key)}) {
            try {
                if (value != null) return Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return 0L;
    }

    public synchronized double getDouble(String key) {
        for (String value : new String[] {active.get(key), defaults.get(key)}) {
            try {
                if (value != null) return Double.parseDouble(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return 0.0;
    }

    /** Reads <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>. */
    private Map<String, String> read(int resourceId) throws Exception {
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) values.put(key, value == null ? "" : value);
                    tag = null;
                }
            }
        } finally {
            parser.close();
        }
        return values;
    }
}
