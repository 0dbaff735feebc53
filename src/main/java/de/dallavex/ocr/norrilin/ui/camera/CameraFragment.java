/*
 * Shows a camera preview inside the camera screen resolved for one document side, and turns one
 * photo into a saved JPEG. newInstance or the setters put the side, instance id and the three
 * norrilin values into the arguments, which every later step reads. The camera is open only
 * between onResume and onPause. onPicture writes the bytes to the cache and records the path and
 * ratings in the current capture result. It then replaces this fragment with the confirm screen,
 * or with the failure screen if writing fails.
 */
package de.dallavex.ocr.norrilin.ui.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.DocumentSide;
import com.norrilin.acuantimagepreparation.NorrilinImagePreparation;

import core.AcuantSdkConfig;
import core.BackCameraStep;
import core.CaptureResult;
import core.FrontCameraStep;
import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;
import de.dallavex.ocr.norrilin.ui.confirm.ConfirmImageFragment;
import de.dallavex.ocr.norrilin.ui.dialog.ComfirmDialog;
import de.dallavex.ocr.norrilin.ui.failure.ProcessingFailureFragment;

/**
 * Photographs one side of a document for a document-service instance: the camera screen the host
 * app set for the side shows the preview, its photo button saves the picture into the capture
 * result and opens the confirm screen of the side (which hands it to the processing screen that
 * uploads it). A picture that can't be saved opens the failure screen of that side.
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback {
    /**
     * Argument keys shared by newInstance, the setters and the getters; the values read back under
     * them are passed on to the confirm and failure screens.
     */
    private static final String SIDE = "Side";
    private static final String INSTANCE_ID = "InstanceID";
    private static final String NORRILIN_BASE = "norrilinBase";
    private static final String NORRILIN_U = "norrilinU";
    private static final String NORRILIN_P = "norrilinP";

    /**
     * The container the follow-up screens replace this one in; onCreateView resets it to the id of
     * the container the view sits in.
     */
    public int containerId;
    public IBaseCameraView cameraUi;
    private SurfaceView preview;
    private Camera camera;

    /**
     * The side is stored by ordinal, so reading it back depends on DocumentSide keeping its
     * constant order. The commit replaces whatever the container held.
     */
    public static void newInstance(FragmentManager fragmentManager, int containerId, DocumentSide side, String instanceId,
                                   String norrilinBase, String norrilinU, String norrilinP) {
        CameraFragment fragment = new CameraFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(SIDE, side.ordinal());
        arguments.putString(INSTANCE_ID, instanceId);
        arguments.putString(NORRILIN_BASE, norrilinBase);
        arguments.putString(NORRILIN_U, norrilinU);
        arguments.putString(NORRILIN_P, norrilinP);
        fragment.setArguments(arguments);
        fragment.containerId = containerId;
        fragmentManager.beginTransaction().replace(containerId, fragment, null).commit();
    }

    /** The holder activity hands its intent's instance and document-service values in here. */
    public void setInstanceId(String instanceId) {
        arguments().putString(INSTANCE_ID, instanceId);
    }

    public void setNorrilinBase(String norrilinBase) {
        arguments().putString(NORRILIN_BASE, norrilinBase);
    }

    public void setNorrilinU(String norrilinU) {
        arguments().putString(NORRILIN_U, norrilinU);
    }

    public void setNorrilinP(String norrilinP) {
        arguments().putString(NORRILIN_P, norrilinP);
    }

    /**
     * Creates the bundle on first use, so the setters also work on a fragment not built by
     * newInstance.
     */
    private Bundle arguments() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    private DocumentSide getSide() {
        // With no side stored, the key reads as 0 and gives the first DocumentSide constant.
        return DocumentSide.values()[getArguments().getInt(SIDE, 0)];
    }

    private String getInstanceId() {
        return getArguments().getString(INSTANCE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerId = container.getId();
        AcuantSdkConfig config = (AcuantSdkConfig) AcuantSdkConfig.INSTANCE;
        cameraUi = (IBaseCameraView) config.resolve(getSide() == DocumentSide.FRONT ? FrontCameraStep.class : BackCameraStep.class);
        cameraUi.initView(inflater);
        // The surface's callback lets surfaceCreated start the preview if the camera is already
        // open when the surface appears.
        preview = new SurfaceView(getContext());
        preview.getHolder().addCallback(this);
        cameraUi.setCameraView(preview);
        cameraUi.setStatusText(cameraUi.getAlignText());
        cameraUi.setOnManualPhotoClickListener(this::takePicture);
        cameraUi.showManualPhotoButton(true);
        return cameraUi.getView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When askForCamera returns true, no camera is opened on this resume, so camera stays null
        // and the photo button does nothing.
        if (ComfirmDialog.askForCamera(this)) {
            return;
        }
        camera = Camera.open();
        startPreview(preview.getHolder());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling the field after release keeps takePicture and surfaceCreated from touching a
        // released camera and lets onResume open a fresh one.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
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
        // Hiding the button first keeps a second tap from starting another capture while this one
        // is pending.
        cameraUi.showManualPhotoButton(false);
        camera.takePicture(null, null, (data, taken) -> onPicture(data));
    }

    private void onPicture(byte[] data) {
        DocumentSide side = getSide();
        // The name joins the instance id and the side, so a new picture of the same side and
        // instance overwrites the last one; instance "abc" on the front gives
        // "abcFrontDocument.jpg".
        File file = new File(requireContext().getCacheDir(), getInstanceId() + (side == DocumentSide.FRONT ? "FrontDocument.jpg" : "BackDocument.jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            // On a failed write no path is recorded, and the failure screen opens instead of the
            // confirm screen.
            onUploadError(e);
            return;
        }
        CaptureResult result = (CaptureResult) ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.current();
        if (side == DocumentSide.FRONT) {
            result.primaryPath = file.getPath();
        } else {
            result.secondaryPath = file.getPath();
        }
        result.manualCapture = true;
        // If BitmapFactory cannot decode the bytes it returns null, and rate then leaves the
        // result unrated.
        rate(result, side, BitmapFactory.decodeByteArray(data, 0, data.length));
        Bundle arguments = getArguments();
        ConfirmImageFragment.start(getParentFragmentManager(), containerId, side, false, getInstanceId(),
                arguments.getString(NORRILIN_BASE), arguments.getString(NORRILIN_U), arguments.getString(NORRILIN_P));
    }

    /**
     * Glare and sharpness of the picture, for the confirm screen, when the image preparation is
     * initialized (its sharpness stands for the quality too).
     */
    private static void rate(CaptureResult result, DocumentSide side, Bitmap picture) {
        // Cleared first, so a rating left by an earlier picture never counts for this one when
        // decoding or rating fails.
        result.rated = false;
        if (picture == null) {
            return;
        }
        int glare;
        int sharpness;
        try {
            glare = NorrilinImagePreparation.INSTANCE.glare(picture);
            sharpness = NorrilinImagePreparation.INSTANCE.sharpness(picture);
        } catch (IllegalStateException notInitialized) {
            return;
        }
        if (side == DocumentSide.FRONT) {
            result.frontGlareScore = glare;
            result.frontSharpnessScore = sharpness;
            result.frontQualityScore = sharpness;
        } else {
            result.backGlareScore = glare;
            result.backSharpnessScore = sharpness;
            result.backQualityScore = sharpness;
        }
        result.rated = true;
    }

    private void onUploadError(Throwable error) {
        // getParentFragmentManager throws once the fragment is detached, so an error that arrives
        // late is dropped.
        if (!isAdded()) {
            return;
        }
        Bundle arguments = getArguments();
        ProcessingFailureFragment.start(getParentFragmentManager(), containerId, getSide(), error.getMessage(), getInstanceId(),
                arguments.getString(NORRILIN_BASE), arguments.getString(NORRILIN_U), arguments.getString(NORRILIN_P));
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
