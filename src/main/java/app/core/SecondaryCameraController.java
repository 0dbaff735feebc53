/*
 * Drives one legacy Camera at a time. openCamera picks and opens the device, fills the shared
 * CameraSettings with preview size, format, orientation and torch support, then streams each
 * preview frame to the inherited callback; release undoes all of it. The camera field is null
 * before openCamera and after release, and the torch and autofocus methods do nothing in that
 * state, so they can be called in any order.
 */
package app.core;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import de.valvidex.core.capture.IDnowVideoRenderer;

import java.util.List;

/**
 * The camera back end below Marshmallow, on the older camera API: the preview on the surface, its
 * NV21 frames to the callback, focus and torch through the camera's parameters.
 */
@SuppressWarnings("deprecation")
public class SecondaryCameraController extends CameraBase {
    public Camera camera;
    /**
     * Records the torch state last applied; release resets it so that the first turnOnFlash after
     * reopening is not skipped.
     */
    public boolean flashEnabled;

    @Override
    public void attachRenderer(IDnowVideoRenderer renderer) {
    }

    @Override
    public void release() {
        this.flashEnabled = false;
        // Removing the preview callback before stopping keeps frames of a camera being torn down
        // from reaching the callback.
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    public void openCamera(SurfaceTexture cameraTexture, CameraSettings settings, boolean afEnabled) {
        try {
            int id = 0;
            for (int index = 0; index < Camera.getNumberOfCameras(); index++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(index, info);
                boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                // A facing of 0 asks for a front camera, any other value for a non-front one; e.g.
                // back at index 0 and front at index 1 with facing 0 gives id 1. With no match, id
                // stays 0 and sensorOrientation keeps its old value.
                if (front == (settings.facing == 0)) {
                    id = index;
                    settings.sensorOrientation = info.orientation;
                    break;
                }
            }
            this.camera = Camera.open(id);
            Camera.Parameters parameters = this.camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            settings.previewWidth = size.width;
            settings.previewHeight = size.height;
            settings.imageFormat = ImageFormat.NV21;
            List<String> flashModes = parameters.getSupportedFlashModes();
            settings.flashSupported = flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
            // Copied once, so every frame reports the preview size read at open time.
            final int width = size.width;
            final int height = size.height;
            this.camera.setPreviewTexture(cameraTexture);
            this.camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Read once into a local so that the null check and the call see the same
                    // callback.
                    Callback callback = SecondaryCameraController.this.callback;
                    if (callback != null && data != null) {
                        callback.submitFrames(new CameraFrame(data, width, height, System.nanoTime()), null);
                    }
                }
            });
            this.camera.startPreview();
        } catch (Exception e) {
            // A partly opened camera is released before the error is rethrown wrapped.
            release();
            throw new RuntimeException("Failed to open camera.", e);
        }
    }

    @Override
    public void focusAt(View v, MotionEvent event, Rect rect) {
        startAutoFocusTrigger();
    }

    @Override
    public boolean isFlashEnabled() {
        return this.flashEnabled;
    }

    @Override
    public boolean needsFocusWorkaround() {
        return false;
    }

    @Override
    public boolean isCapturing() {
        return false;
    }

    @Override
    public void startAutoFocusTrigger() {
        if (this.camera != null) {
            try {
                this.camera.autoFocus(null);
            } catch (RuntimeException e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void startCapture() {
    }

    @Override
    public void turnOffFlash() {
        setTorch(false);
    }

    @Override
    public void turnOnFlash() {
        setTorch(true);
    }

    private void setTorch(boolean on) {
        // A switch to the state already recorded is skipped; flashEnabled changes only after
        // setParameters succeeds.
        if (this.camera == null || this.flashEnabled == on) {
            return;
        }
        try {
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            this.camera.setParameters(parameters);
            this.flashEnabled = on;
        } catch (RuntimeException e) {
            e.getMessage();
        }
    }
}
