/*
 * Takes one photo with the android.hardware.Camera API. The caller puts a file name and an
 * ICameraView class into the arguments before the fragment is shown. onCreateView builds that view
 * and gives it a SurfaceView preview and the shutter action. onResume opens the camera and onPause
 * releases it, so the camera is held only while the fragment is resumed. The JPEG bytes of the
 * picture are written into the cache folder, and the path goes to a host activity that implements
 * CameraResult.
 */
package de.dallavex.auto.ui.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import de.dallavex.auto.ui.camera.interfaces.ICameraView;
import de.dallavex.ocr.norrilin.ui.dialog.ComfirmDialog;

/**
 * Takes one photo of a document the OCR does not read (proof of residence, residence permit): the
 * camera view class given by the caller shows the preview, its take-a-picture action saves the
 * JPEG under the given file name in the cache folder and hands the path to the host activity.
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback {

    /**
     * Implemented by the host activity.
     */
    public interface CameraResult {
        /**
         * Gets the cache folder joined with the FILE_PATH argument, only after the whole JPEG was
         * written; it runs inside the picture callback, on the thread that opened the camera,
         * which is the main thread here.
         */
        void onCameraResult(String path);
    }

    private static final String FILE_PATH = "filePath";
    private static final String CAMERA_VIEW = "cameraView";

    private ICameraView cameraView;
    private SurfaceView preview;
    /**
     * Non-null only between an onResume that opened it and the next onPause; takePicture and
     * surfaceCreated use it only when it is non-null.
     */
    private Camera camera;

    /**
     * The name is read only when a picture is saved, so it has to be set before the shutter is
     * pressed.
     */
    public void setFilePath(String filePath) {
        arguments().putString(FILE_PATH, filePath);
    }

    /**
     * onCreateView creates the class by reflection, so it needs a public no-argument constructor
     * and must be set before the view is created.
     */
    public <View extends ICameraView> void setCameraView(Class<View> viewClass) {
        arguments().putSerializable(CAMERA_VIEW, viewClass);
    }

    /**
     * Creates the Bundle the first time it is needed, so setFilePath and setCameraView can be
     * called in either order.
     */
    private Bundle arguments() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // newInstance gives a fresh view each time the fragment's view is created.
            cameraView = (ICameraView) ((Class<?>) getArguments().getSerializable(CAMERA_VIEW)).newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalStateException(e);
        }
        // init comes first because setCameraView and setTakeAPictureListener work on the root it
        // inflates.
        cameraView.init(inflater);
        preview = new SurfaceView(getContext());
        // The callback lets surfaceCreated start the preview when the surface appears after the
        // camera was opened.
        preview.getHolder().addCallback(this);
        cameraView.setCameraView(preview);
        cameraView.setTakeAPictureListener(this::takePicture);
        return cameraView.getRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When askForCamera returns true, nothing is opened: camera stays null, the shutter does
        // nothing, and a later onResume tries again.
        if (ComfirmDialog.askForCamera(this)) {
            return;
        }
        camera = Camera.open();
        startPreview(preview.getHolder());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked because onResume may have returned before opening the camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so that takePicture and surfaceCreated ignore the released camera.
            camera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException ignored) {
            // the surface is not there yet; surfaceCreated starts the preview
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        // Only the JPEG callback is given; the camera stops its preview after taking a picture.
        camera.takePicture(null, null, (data, taken) -> {
            File file = new File(requireContext().getCacheDir(), getArguments().getString(FILE_PATH));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                // Restarts the stopped preview so another picture can be taken; the activity is
                // told nothing.
                taken.startPreview();
                return;
            }
            // When the activity does not implement CameraResult, the file stays written and no one
            // is told.
            if (getActivity() instanceof CameraResult) {
                ((CameraResult) getActivity()).onCameraResult(file.getPath());
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
