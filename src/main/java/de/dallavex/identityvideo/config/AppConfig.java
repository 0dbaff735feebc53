/*
 * Holds a single Volley request queue for the whole process; initialize must run before
 * getInstance, which throws IllegalStateException otherwise.
 */
package de.dallavex.identityvideo.config;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The SDK's app-wide Volley queue, made by IdentityVideoSDK.initialize.
 */
public final class AppConfig {

    private static AppConfig instance;

    private final RequestQueue requestQueue;

    private AppConfig(Context context) {
        // Uses the application context so the queue does not keep the passed activity alive.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized void initialize(Context context) {
        // Later calls are ignored, so the queue made on the first call stays in use.
        if (instance == null) {
            instance = new AppConfig(context);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("IdentityVideoSDK.initialize(context) has not been called");
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
