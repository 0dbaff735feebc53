package core;

/**
 * Told which capture screen is shown.
 */
public interface StatusListener {
    void onStatus(ScreenStatus status);
}
