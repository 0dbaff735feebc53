// Stand-in for com.google.firebase:firebase-analytics (not served on Maven Central here); it sends
// nothing anywhere. What the app reports is written to the device log under the tag "FA", as the
// real library does with verbose logging on, and nothing is reported while collection is off.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;
    private volatile boolean collectionEnabled = true;
    private final SharedPreferences prefs;

    private FirebaseAnalytics(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("analytics_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics(context);
        return instance;
    }

    /** The id of this installation: made once, kept in the app's preferences. */
    public synchronized Task<String> getAppInstanceId() {
        String id = prefs.getString("app_instance_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("app_instance_id", id).apply();
        }
        return Tasks.forResult(id);
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) Log.v(TAG, "Logging event: name=" + name + ", params=" + params);
    }

    public void setUserId(String id) {
        if (collectionEnabled) Log.v(TAG, "Setting user ID: " + id);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    @Deprecated
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        if (collectionEnabled) Log.v(TAG, "Setting current screen to " + screenName + " on " + activity.getClass().getSimpleName());
    }
}
