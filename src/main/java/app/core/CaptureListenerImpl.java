/*
 * Both partial and completed results of the preview update the controller's autofocus state, so it
 * follows the camera as soon as any value arrives.
 */
package app.core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** The preview's capture callback: keeps the latest focus state the camera reports. */
public class CaptureListenerImpl extends CameraCaptureSession.CaptureCallback {
    public final CameraController controller;

    public CaptureListenerImpl(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        update(partialResult);
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        update(result);
    }

    private void update(CaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        // A result without an autofocus state leaves the last known value in place.
        if (afState != null) {
            this.controller.afState = afState;
        }
    }
}
