package core;

/**
 * Key of the face capture step in AcuantSdkConfig.cameraWrappers.
 */
public final class LivenessStep {
    private LivenessStep() {
    }
}
