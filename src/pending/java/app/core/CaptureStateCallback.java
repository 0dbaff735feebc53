/*
 * Steps a still-capture sequence from camera2 results. Partial and completed results both go
 * through processCaptureResult, which reads the fragment's shared field n, may advance it, and
 * calls captureStillPicture once focus or exposure allow it.
 */
package app.core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;

public class CaptureStateCallback extends CameraCaptureSession.CaptureCallback {

    /**
     * The fragment owns the state n that this callback reads and writes.
     */
    public final CameraFragment fragment;

    public CaptureStateCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        processCaptureResult(partialResult);
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        processCaptureResult(result);
    }

    // Advances the capture state kept in the fragment's field n.
    public final void processCaptureResult(final CaptureResult result) {
        // Only n values 1, 2 and 3 act here; any other value ignores the result.
        switch (fragment.n) {
            case 1: {
                final var afState = result.get(CaptureResult.CONTROL_AF_STATE);
                // When no AF state is reported, the picture is captured at once and n is left
                // unchanged.
                if (afState == null) {
                    fragment.captureStillPicture();
                } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                    final var aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Both branches capture; only a converged or absent AE state moves n to 4
                    // first.
                    if (aeState == null || CaptureResult.CONTROL_AE_STATE_CONVERGED == aeState) {
                        fragment.n = 4;
                        fragment.captureStillPicture();
                    } else {
                        fragment.captureStillPicture();
                    }
                }
                break;
            }
            case 2: {
                final var aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                // Waits until AE reports precapture, flash required or no state at all, then moves
                // to 3 without capturing.
                if (aeState == null || CaptureResult.CONTROL_AE_STATE_PRECAPTURE == aeState ||
                        CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED == aeState) {
                    fragment.n = 3;
                }
                break;
            }
            case 3: {
                final var aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                // Captures once AE has left precapture. For example, AE states PRECAPTURE then
                // CONVERGED lead to a capture on the second result.
                if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                    fragment.n = 4;
                    fragment.captureStillPicture();
                }
                break;
            }
        }
    }
}
