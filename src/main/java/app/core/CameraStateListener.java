/*
 * Works directly on the controller's fields. On open it stores the device, sizes the preview
 * texture, and builds a preview request aimed at the preview surface and, when present, the image
 * reader's surface. It then starts the capture session, whose callbacks run on the controller's
 * background handler.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.util.Log;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera2 back end's device callback: an opened camera gets its preview session on the
 * preview surface and the frame reader; a lost one is closed. Each outcome frees the open lock.
 */
public class CameraStateListener extends CameraDevice.StateCallback {
    public final CameraController controller;

    public CameraStateListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        CameraController controller = this.controller;
        // The lock is released first, so it is freed even when the session setup below throws.
        controller.cameraLock.release();
        controller.cameraDevice = camera;
        try {
            SurfaceTexture texture = controller.surfaceTexture;
            // The texture's buffer takes the preview size the controller settled on, so the
            // preview surface receives frames of that size.
            texture.setDefaultBufferSize(controller.settings.previewWidth, controller.settings.previewHeight);
            Surface preview = new Surface(texture);
            List<Surface> outputs = new ArrayList<>();
            outputs.add(preview);
            controller.requestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            controller.requestBuilder.addTarget(preview);
            if (controller.imageReader != null) {
                outputs.add(controller.imageReader.getSurface());
                controller.requestBuilder.addTarget(controller.imageReader.getSurface());
            }
            // Frame processing is switched on before the session starts. If setup fails it is
            // switched off again, and the device is closed and forgotten.
            controller.frameProcessor.enabled = true;
            camera.createCaptureSession(outputs, new CameraSessionStateCallback(controller), controller.backgroundHandler);
        } catch (CameraAccessException | RuntimeException e) {
            Log.e("CameraStateListener", "Failed to start camera preview", e);
            controller.frameProcessor.enabled = false;
            camera.close();
            controller.cameraDevice = null;
        }
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        this.controller.cameraLock.release();
        camera.close();
        this.controller.cameraDevice = null;
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        // The error code is ignored, so an error is handled like a disconnect.
        onDisconnected(camera);
    }
}
