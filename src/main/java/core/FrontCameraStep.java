package core;

/**
 * Key of the front side camera step in AcuantSdkConfig.cameraWrappers.
 */
public final class FrontCameraStep {
    private FrontCameraStep() {
    }
}
