/*
 * Starts the camera2 preview once a capture session is configured, using state held on the shared
 * CameraController. On success it stores the session on the controller, switches the request
 * builder to continuous-picture autofocus (camera2 value 4), builds the preview request and
 * repeats it on the controller's background handler. Configuration failure and access errors only
 * show a short toast.
 */
package app.core;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.widget.Toast;

import de.valvidex.core.IDnowOrchestrator;

/**
 * Starts the repeating preview request of the camera2 back end once the capture session is
 * configured.
 */
public class CameraSessionStateCallback extends CameraCaptureSession.StateCallback
{
    public final CameraController fragment;

    public CameraSessionStateCallback(final CameraController fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureFailed(final CameraCaptureSession cameraCaptureSession) {
        Toast.makeText(IDnowOrchestrator.appContext, (CharSequence)"Camera init failed", 0).show();
    }

    @Override
    public void onConfigured(final CameraCaptureSession captureSession) {
        // With no camera device on the controller, the session is not stored and no request is
        // started.
        if (this.fragment.cameraDevice == null) {
            return;
        }
        this.fragment.captureSession = captureSession;
        try {
            this.fragment.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
            this.fragment.previewRequest = this.fragment.requestBuilder.build();
            this.fragment.captureSession.setRepeatingRequest(this.fragment.previewRequest, this.fragment.captureCallback, this.fragment.backgroundHandler);
        }
        catch (CameraAccessException ex) {
            Toast.makeText(IDnowOrchestrator.appContext, (CharSequence)"Camera init failed", 0).show();
        }
    }
}
