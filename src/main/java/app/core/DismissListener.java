package app.core;

/**
 * Marks the camera fragment that a capture screen's welcome popup is shown for.
 */
public interface DismissListener {
    void onDismiss();
}
