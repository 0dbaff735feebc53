package core;

/**
 * Key of the back side camera step in AcuantSdkConfig.cameraWrappers.
 */
public final class BackCameraStep {
    private BackCameraStep() {
    }
}
