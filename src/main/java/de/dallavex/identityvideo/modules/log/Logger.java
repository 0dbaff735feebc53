package de.dallavex.identityvideo.modules.log;

import android.util.Log;

/**
 * Logs the flow's events (button taps, TAN outcome, ...).
 */
public final class Logger {

    private static final String TAG = "IdentityVideo";

    private Logger() {
    }

    public static void log(String event) {
        Log.i(TAG, event);
    }
}
