/*
 * Holds three static helpers: a scaled and shifted sine, a record-then-fetch call, and a mapping
 * from connection error codes to names.
 */
package app.core;

/**
 * Static helper methods that have no relation to each other.
 */
public final class Helpers {

    public static double sinScaleOffset(double x, double scale, double offset) {
        return Math.sin(x) * scale + offset;
    }

    @SuppressWarnings("UnusedReturnValue")
    public static Object recordAndFetch(Long value, EventLog eventLog, String key, ValueSource2 source) {
        // The value is logged under key before source is fetched, so the entry exists even when
        // fetch throws.
        eventLog.record(key, value);
        return source.fetch();
    }

    public static String describeConnectionError(int errorCode) {
        switch (errorCode) {
            case 1:
                return "NotAttachedToActivity";
            case 2:
                return "ConnectionSuspended";
            case 3:
                return "ConnectionFailed";
        }
        // Codes outside 1 to 3 end here and throw a NullPointerException instead of returning.
        throw null;
    }
}
