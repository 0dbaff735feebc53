package core;

/**
 * The capture screens a StatusListener hears of.
 */
public enum ScreenStatus {
    CAMERA_FRONT,
    CAMERA_BACK,
    CONFIRM,
    IMAGE_FRONT_PROCESSING,
    IMAGE_BACK_PROCESSING,
    LIVENESS
}
