// TEMP placeholder for com.google.firebase:firebase-analytics (the tracking helper's stand-in
// replaces it): only what AnalyticsInstanceIdProvider and its Koin definition call.
package com.google.firebase.analytics;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public Task<String> getAppInstanceId() {
        return Tasks.forException(new IllegalStateException("placeholder"));
    }
}
