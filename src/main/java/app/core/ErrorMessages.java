/*
 * Two lookup tables keyed by the same Integer codes -1, -2 and -100. MESSAGES holds guidance text
 * for each code and CODES holds its constant name. The maps are raw, so a lookup must use an
 * Integer key, and an unlisted code returns null.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps an error code to a human-readable message and to its name.
 */
public final class ErrorMessages {
    public static final Map MESSAGES = new HashMap<>();
    public static final Map CODES = new HashMap<>();

    static {
        MESSAGES.put(-1,
                "The Play Store app is either not installed or not the official version.");
        MESSAGES.put(-2, "Call first requestReviewFlow to get the ReviewInfo.");
        MESSAGES.put(-100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");

        CODES.put(-1, "PLAY_STORE_NOT_FOUND");
        CODES.put(-2, "INVALID_REQUEST");
        CODES.put(-100, "INTERNAL_ERROR");
    }

}
