package app.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import de.valvidex.ai.websocket.SessionState;

import java.util.HashMap;
import java.util.Map;

/**
 * The ident SDK's event log: events, errors and timed screens go to Logcat only; nothing is sent
 * anywhere. A timer is started and stopped under the same name.
 */
public final class Analytics {
    private static final String TAG = "IDnowAnalytics";
    private static final Map<String, Long> timers = new HashMap<>();
    private static Context context;

    private Analytics() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void configure(Context ctx) {
        initialize(ctx);
    }

    public static void attachActivity(Context ctx) {
        initialize(ctx);
    }

    public static void setupActivity(Context ctx) {
        initialize(ctx);
    }

    public static void startSession(Context ctx) {
        initialize(ctx);
        logEvent("Session started");
    }

    public static void stopSession() {
        logEvent("Session stopped");
    }

    public static void endSession() {
        stopSession();
    }

    /** Drops the open timers and the context. */
    public static synchronized void release() {
        timers.clear();
        context = null;
    }

    public static void logEvent(String name) {
        Log.d(TAG, name);
    }

    public static void trackScreen(String name) {
        logEvent(name);
    }

    public static void logEventWithValue(String name, String value) {
        Log.d(TAG, name + ": " + value);
    }

    public static void logValue(String name, String value) {
        logEventWithValue(name, value);
    }

    public static void logError(String name, String information) {
        Log.w(TAG, name + ": " + information);
    }

    /** Logs the event and starts its timer; endEvent stops it. */
    public static void trackEvent(String name) {
        logEvent(name);
        startTimer(name);
    }

    public static void endEvent(String name) {
        stopTimer(name);
    }

    public static synchronized void startTimer(String name) {
        timers.put(name, SystemClock.elapsedRealtime());
    }

    /** Logs the time since startTimer under the same name; a name never started logs nothing. */
    public static synchronized void stopTimer(String name) {
        Long start = timers.remove(name);
        if (start != null) {
            Log.d(TAG, name + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    public static void startTiming(String name) {
        startTimer(name);
    }

    public static void stopTiming(String name) {
        stopTimer(name);
    }

    public static void startTimedEvent(String name) {
        startTimer(name);
    }

    public static void endTimedEvent(String name) {
        stopTimer(name);
    }

    public static void startScreenTrace(String name) {
        startTimer(name);
    }

    public static void endScreenTrace(String name) {
        stopTimer(name);
    }

    public static void startTimedScreen(String name) {
        startTimer(name);
    }

    public static void endTimedScreen(String name) {
        stopTimer(name);
    }

    public static void stopTrace(String name) {
        stopTimer(name);
    }

    /** The timed event of an instruction screen: its state and fragment type. */
    public static String buildEventName(SessionState state, int fragmentType) {
        return "TS_" + state + " instruction Screen " + fragmentType;
    }

    /** The timer of a capture screen: its state and fragment type. */
    public static String getTimerName(SessionState state, int fragmentType) {
        return "TS_" + state + " capture Screen " + fragmentType;
    }

    /** The close button event of an instruction screen. */
    public static String eventForState(SessionState state) {
        return state + "_Instruction close button";
    }

    /** The close button event of a capture screen. */
    public static String getCloseEventName(SessionState state) {
        return state + "_Capture close button";
    }
}
