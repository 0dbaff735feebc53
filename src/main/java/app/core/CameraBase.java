package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.capture.IDnowVideoRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The capture host's camera back end (CameraController on camera2, SecondaryCameraController on
 * the older camera API): opens the camera the mode asks for onto the preview surface and hands
 * every frame to its callback.
 */
public abstract class CameraBase {

    /** Receives the frames of the open camera. */
    public interface Callback {
        void submitFrames(CameraFrame frame, CameraFrame auxFrame);
    }

    public Callback callback;

    public abstract void attachRenderer(IDnowVideoRenderer renderer);

    public abstract void release();

    public abstract void openCamera(SurfaceTexture cameraTexture, CameraSettings settings, boolean afEnabled);

    public abstract void focusAt(View v, MotionEvent event, Rect rect);

    public abstract boolean isFlashEnabled();

    public abstract boolean needsFocusWorkaround();

    public abstract boolean isCapturing();

    public abstract void startAutoFocusTrigger();

    public abstract void startCapture();

    public abstract void turnOffFlash();

    public abstract void turnOnFlash();

    /**
     * Closes a camera still open and opens the one the mode asks for: the front camera for the
     * selfie ("1"), the back camera otherwise.
     */
    public void open(SurfaceTexture texture, CameraSettings settings, boolean capturing) {
        release();
        settings.facing = "1".equals(settings.captureMode) ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        settings.cameraId = cameraFacing(settings.facing);
        openCamera(texture, settings, capturing);
    }

    /** The first camera that faces that way; null (the back end's default) when none does. */
    public static String cameraFacing(int facing) {
        try {
            CameraManager manager = (CameraManager) IDnowOrchestrator.appContext.getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                Integer lensFacing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lensFacing != null && lensFacing == facing) {
                    return id;
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    public void reset() {
        release();
    }

    /** Frames go on to the queue while no still capture runs. */
    public boolean isCaptureReady() {
        return !isCapturing();
    }

    /** The ident screen is portrait: a sensor mounted at 90 or 270 degrees delivers landscape images. */
    public boolean shouldSwapDimensions(int facing, int sensorOrientation) {
        return sensorOrientation % 180 != 0;
    }

    /**
     * The smallest size at least as large as the wanted one within the bounds, with the aspect
     * ratio of aspectRatio; else the largest smaller one of that ratio; else the first choice.
     */
    public static Size chooseOptimalSize(Size[] choices, int width, int height, int maxWidth, int maxHeight, Size aspectRatio) {
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        int ratioWidth = aspectRatio.getWidth();
        int ratioHeight = aspectRatio.getHeight();
        for (Size option : choices) {
            if (option.getWidth() <= maxWidth && option.getHeight() <= maxHeight
                    && (long) option.getHeight() * ratioWidth == (long) option.getWidth() * ratioHeight) {
                if (option.getWidth() >= width && option.getHeight() >= height) {
                    bigEnough.add(option);
                } else {
                    notBigEnough.add(option);
                }
            }
        }
        if (!bigEnough.isEmpty()) {
            return Collections.min(bigEnough, new AreaComparator());
        }
        if (!notBigEnough.isEmpty()) {
            return Collections.max(notBigEnough, new AreaComparator());
        }
        return choices[0];
    }

    /** The largest still size with the preview's aspect ratio, else the largest one. */
    public static Size chooseCaptureSize(Size[] choices, Size preview) {
        List<Size> sameRatio = new ArrayList<>();
        for (Size option : choices) {
            if ((long) option.getHeight() * preview.getWidth() == (long) option.getWidth() * preview.getHeight()) {
                sameRatio.add(option);
            }
        }
        List<Size> all = new ArrayList<>();
        Collections.addAll(all, choices);
        return Collections.max(sameRatio.isEmpty() ? all : sameRatio, new AreaComparator());
    }
}
