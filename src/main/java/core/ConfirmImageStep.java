package core;

/**
 * Key of the image confirm step in AcuantSdkConfig.cameraWrappers.
 */
public final class ConfirmImageStep {
    private ConfirmImageStep() {
    }
}
