package core;

/**
 * The capture screens a StatusListener hears of.
 */
public enum ScreenStatus {
    CAMERA_FRONT,
    CAMERA_BACK,
    CONFIRM,
    LIVENESS
}
