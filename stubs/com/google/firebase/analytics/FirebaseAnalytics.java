// Stand-in for com.google.firebase:firebase-analytics (not served on Maven Central here); it sends
// nothing anywhere. What the app reports is written to the device log under the tag "FA", as the
// real library does with verbose logging on, and nothing is reported while collection is off.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;
    private volatile boolean collectionEnabled = true;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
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
