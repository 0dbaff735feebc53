package core;

/**
 * Whether the identity SDKs log their failures (read by the video identification's presenter).
 */
public final class LogSettings {

    public static boolean enabled = false;

    private LogSettings() {
    }
}
