/*
 * Drives a Camera2 device for a live YUV preview, focusing on a given area, torch control and
 * single still captures. openCamera sizes the preview and capture streams from the camera's stream
 * configuration map and creates the ImageReader. It then asks the CameraManager to open the
 * device, with the state and image callbacks running on a background HandlerThread started in the
 * constructor. The focus, flash and capture methods change keys on the shared requestBuilder and
 * replace or interrupt the session's repeating previewRequest, so they only take effect once a
 * session and device exist. release turns off frame handling and closes session, device and reader
 * under the same single-permit lock that openCamera takes.
 */
package app.core;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import app.PlatformSettings;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.capture.IDnowVideoRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CameraController extends CameraBase {

    public static final int STATE_PREVIEW = 0;

    public SurfaceTexture surfaceTexture;
    /**
     * Set from the afEnabled argument in openCamera and forced to true by startAutoFocusTrigger.
     */
    public boolean autoFocusTriggered;
    public FrameHandler frameProcessor;
    /**
     * Filled by openCamera for the chosen camera id and read by setFocusMode, so setFocusMode
     * throws if it runs before openCamera.
     */
    public CameraCharacteristics characteristics;
    /**
     * Cancelled and set to null both by release and by runPrecapture before a still capture
     * starts.
     */
    public CountDownTimer timeoutTimer;
    // The Android Camera API object.
    public CameraDevice cameraDevice;

    // The capture session is used to life stream a preview of the camera
    // content to a TextureView in the app.
    public CameraCaptureSession captureSession;

    public CameraManager cameraManager;
    public CameraSettings settings;



    // Callback used by the imageReader object to retrieve images on their availability
    public ImageReader.OnImageAvailableListener imageListener = null;
    // Methods used by a CaptureSession to inform about its progress
    public CameraCaptureSession.CaptureCallback captureCallback = null;

    // A lock to be used when opening and closing the capture session
    public Semaphore cameraLock = new Semaphore(1);

    public HandlerThread backgroundThread;

    // Latest focus state required to check focus status
    public Integer afState = CaptureResult.CONTROL_AF_STATE_INACTIVE;
    // Current autofocus trigger state
    public int afTriggerState = CameraMetadata.CONTROL_AF_TRIGGER_IDLE;


    public ImageReader imageReader;
    /**
     * The repeating request last built from requestBuilder; resetAutoFocus restarts the preview
     * with it after a still capture.
     */
    public CaptureRequest previewRequest;
    /**
     * Shared preview builder: focusAt, both flash methods, startAutoFocusTrigger and
     * resetAutoFocus all set keys on it, and a key set by one call stays in place for every later
     * build.
     */
    public CaptureRequest.Builder requestBuilder;
    @Override
    public void attachRenderer(IDnowVideoRenderer renderer) {

    }
    /**
     * Cleared by release and returned by isCapturing.
     */
    public boolean captureInProgress;
    public Handler backgroundHandler;
    public CameraDevice.StateCallback stateCallback = null;


    public static class FrameBuffer {
        public byte[] data;
        public int size;
    }

    // Whether the torch is currently turned on
    public boolean flashEnabled;

    /**
     * The background thread is started here, before any camera call, because openCamera, the image
     * listener and most capture calls post their callbacks to backgroundHandler.
     */
    public CameraController() {
        this.frameProcessor =
                new FrameHandler(new FrameHandler.FrameHandlerConfig() {
                });
        // Get the camera service from the system
        this.cameraManager =
                (CameraManager) IDnowOrchestrator.appContext.getSystemService(Context.CAMERA_SERVICE);
        // Create State listener for the camera and implement the behavior
        this.stateCallback = new CameraStateListener(this);

        imageListener = new ImageListenerImpl(this);
        captureCallback = new CaptureListenerImpl(this);

        // Start a background thread to keep heavy work from interrupting the main thread
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    @Override
    public void release() {
        // Torch and frame handling are turned off before the lock is taken, and pending messages
        // with code 1 are dropped from the shared FrameHandler handler, so no queued frame work
        // runs against closing objects.
        flashEnabled = false;
        this.frameProcessor.enabled = false;
        FrameHandler.handler.removeMessages(1);
        if (this.timeoutTimer != null) {
            this.timeoutTimer.cancel();
            this.timeoutTimer = null;
        }
        try {
            // The flag is cleared before acquire, which may block while openCamera holds the
            // single permit.
            captureInProgress = false;
            cameraLock.acquire();
            // Session, then device, then reader are closed, and each reference is set to null so
            // the null guards in focusAt and the flash methods treat the camera as closed.
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        } catch (InterruptedException ignored) {
        } finally {
            cameraLock.release();
        }

    }

    @Override
    public void openCamera(SurfaceTexture cameraTexture, CameraSettings settings, boolean afEnabled) {
        // The texture is stored before any check, so it is kept even if sizing throws below.
        surfaceTexture = cameraTexture;
        try {
            // Try to open the the back camera by default if nothing was set
            if (settings.cameraId == null) {
                settings.cameraId = "0";
            }

            // Get all characteristics of the camera
            characteristics = cameraManager.getCameraCharacteristics(settings.cameraId);
            Integer facingDirection = characteristics.get(CameraCharacteristics.LENS_FACING);
            // Map of all stream configurations supported by the camera
            StreamConfigurationMap map = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            // Without a configuration map the sizing block is skipped, and settings keep their
            // incoming preview and capture sizes.
            if (map != null) {
                settings.imageFormat = ImageFormat.YUV_420_888;

                // setup Image reader which is used to control the size and format of image data

                int previewWidth = settings.previewWidth;
                int previewHeight = settings.previewHeight;
                int maxPreviewWidth = settings.maxWidth;
                int maxPreviewHeight = settings.maxHeight;
                int width = settings.viewWidth;
                int height = settings.viewHeight;

                // A missing sensor orientation is treated as 0 degrees.
                Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                if (sensorOrientation == null) {
                    sensorOrientation = 0;
                }

                // Every width and height pair is exchanged when shouldSwapDimensions returns true:
                // a 1280 by 720 preview request becomes 720 by 1280, and a 2560 by 1440 maximum
                // becomes 1440 by 2560.
                if (shouldSwapDimensions(settings.facing, sensorOrientation)) {
                    previewWidth = settings.previewHeight;
                    previewHeight = settings.previewWidth;
                    maxPreviewWidth = settings.maxHeight;
                    maxPreviewHeight = settings.maxWidth;
                    width = settings.viewHeight;
                    height = settings.viewWidth;
                }

                // The clamps apply after any swap; continuing the example, the max width 1440
                // stays, while the max height 2560 is cut to 1080.
                if (maxPreviewWidth > 1920) {
                    maxPreviewWidth = 1920;
                }

                if (maxPreviewHeight > 1080) {
                    maxPreviewHeight = 1080;
                }

                new Size(width, height);

                // For still image captures, we use the largest available size.
                Size largest =
                        Collections.max(
                                Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new AreaComparator());

                // largest is the JPEG size that is maximal under AreaComparator; it is passed with
                // the clamped bounds and every SurfaceTexture output size.
                Size optimalSize = chooseOptimalSize(
                        map.getOutputSizes(SurfaceTexture.class),
                        previewWidth,
                        previewHeight,
                        maxPreviewWidth,
                        maxPreviewHeight,
                        largest);

                // The chosen preview size overwrites the requested one in settings and is then
                // matched against the JPEG sizes by chooseCaptureSize.
                settings.previewWidth = optimalSize.getWidth();
                settings.previewHeight = optimalSize.getHeight();

                Size captureSize =
                        chooseCaptureSize(
                                map.getOutputSizes(ImageFormat.JPEG),
                                optimalSize);

                settings.captureWidth = captureSize.getWidth();
                settings.captureHeight = captureSize.getHeight();

                // With useCaptureSize on, the preview size in settings is replaced by the capture
                // size before the reader is made, so frames arrive at capture size; otherwise the
                // optimal preview size is used. Either way the reader holds at most 3 images at
                // once.
                if (PlatformSettings.getInstance().useCaptureSize) {
                    settings.previewWidth = settings.captureWidth;
                    settings.previewHeight = settings.captureHeight;
                    imageReader = ImageReader.newInstance(
                            settings.previewWidth,
                            settings.previewHeight,
                            settings.imageFormat,
                            3
                    );
                } else {
                    imageReader = ImageReader.newInstance(
                            settings.previewWidth,
                            settings.previewHeight,
                            settings.imageFormat,
                            3
                    );
                }

                // Image callbacks arrive on the background thread, not on the caller's thread.
                imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);

                settings.sensorOrientation = sensorOrientation;

                Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (facingDirection != null) {
                    int chrFacing = facingDirection;
                }

                // A null flash availability entry counts as no flash; runPrecapture reads this
                // flag to decide on auto-flash exposure.
                settings.flashSupported = available != null && available;
            }
        } catch (Exception e) {
            // Any failure while sizing ends here, before the lock is taken, so the camera is not
            // opened.
            throw new RuntimeException("Failed to configure camera output.", e);
        }

        // End of preparing preview size

        this.settings = settings;
        // The settings are stored once sizing above has completed or been skipped for a
        // missing stream configuration map.
        this.autoFocusTriggered = afEnabled;

        // Start opening the camera
        try {
            // Wait until the camera is not in use
            if (!cameraLock.tryAcquire(2500L, TimeUnit.MILLISECONDS)) {
                // The wait is limited to 2.5 seconds. After a successful openCamera call the
                // permit is still held when this method returns.
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }

            // Open the camera
            try {
                // The device arrives asynchronously through stateCallback on the background
                // thread.
                cameraManager.openCamera(settings.cameraId, stateCallback, backgroundHandler);
            } catch (SecurityException | CameraAccessException | IllegalArgumentException e) {
                // No callback comes for a camera that didn't open: the lock is freed here.
                cameraLock.release();
            }
        } catch (InterruptedException exc) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.", exc);
        }
    }

    @Override
    public void focusAt(View v, MotionEvent event, Rect rect) {
        // Calls made before a session and device exist are ignored.
        if (this.captureSession == null || cameraDevice == null) {
            return;
        }

        // Devices whose manufacturer string contains the matched name skip manual focus entirely.
        if (Build.MANUFACTURER.contains("Sony")) {
            return;
        }

        try {
            // Lock focusing process to this focus area if camera supports that request
            CameraCharacteristics characteristics =
                    cameraManager.getCameraCharacteristics(this.settings.cameraId);
            // The metering weight 999 sits just under the library maximum of 1000.
            MeteringRectangle meteringRectangle = new MeteringRectangle(rect, 999);

            // Cancel the running focus trigger before setting the focus region
            this.captureSession.stopRepeating();
            // The cancel trigger is sent in one capture with AF mode off, so any running scan is
            // reset before the new region is applied.
            this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_OFF);
            this.captureSession.capture(requestBuilder.build(), null, backgroundHandler);

            // The region is set only when the device reports at least one AF region. A null value
            // throws here, and the outer catch then drops the tap.
            if (characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) > 0) {
                this.requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS,
                        new MeteringRectangle[]{meteringRectangle});
            }
            // The trigger is set back to idle so the repeating preview does not send a cancel with
            // every frame.
            this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_IDLE);

            // setFocusMode replaces the OFF mode set above with the best mode the camera lists,
            // and the rebuilt request becomes the stored previewRequest.
            this.setFocusMode(this.requestBuilder);
            this.previewRequest = this.requestBuilder.build();

            try {
                // The preview has to be restarted here because stopRepeating halted it above.
                this.captureSession.setRepeatingRequest(
                        this.previewRequest,
                        captureCallback, backgroundHandler);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isFlashEnabled() {
        return this.flashEnabled;
    }

    @Override
    public boolean needsFocusWorkaround() {
        // w1 is true for any AF state other than passive scan and inactive, for example
        // focused-locked; w2 also accepts inactive and state 6 on devices whose manufacturer
        // string matches.
        boolean w1 = this.afState != CaptureRequest.CONTROL_AF_STATE_PASSIVE_SCAN &&
                this.afState != CaptureRequest.CONTROL_AF_STATE_INACTIVE;
        boolean w2 = Build.MANUFACTURER.contains("samsung") &&
                (afState == CaptureRequest.CONTROL_AF_STATE_INACTIVE || afState == 6);
        return w1 || w2;
    }

    @Override
    public boolean isCapturing() {
        return this.captureInProgress;
    }


    @Override
    public void startAutoFocusTrigger() {
        this.autoFocusTriggered = true;
        try {
            // START is sent in one capture only; previewRequest is not rebuilt, so the repeating
            // preview keeps its earlier trigger while the builder holds START until resetAutoFocus
            // sets CANCEL.
            this.requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            this.afTriggerState = CameraMetadata.CONTROL_AF_TRIGGER_START;

            this.captureSession.capture(this.requestBuilder.build(), captureCallback, backgroundHandler);
        } catch (Exception e) {
        }
    }

    @Override
    public void startCapture() {
        runPrecapture();
    }

    @Override
    public void turnOffFlash() {

        if (this.captureSession == null || cameraDevice == null) {
            return;
        }
        // The flag check turns repeated calls into no-ops, so the repeating request is replaced
        // only on a real change.
        if (!flashEnabled) {
            return;
        }
        try {
            this.flashEnabled = false;
            // FLASH_MODE lives in the repeating preview request, so turning the torch off means
            // rebuilding and replacing that whole request.
            this.requestBuilder.set(
                    CaptureRequest.FLASH_MODE,
                    CameraMetadata.FLASH_MODE_OFF
            );

            this.previewRequest = this.requestBuilder.build();

            if (this.captureSession != null && cameraDevice != null) {
                this.captureSession.setRepeatingRequest(
                        this.previewRequest,
                        captureCallback, backgroundHandler
                );
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void turnOnFlash() {
        if (captureSession == null || cameraDevice == null) {
            return;
        }

        if (flashEnabled) {
            return;
        }

        try {
            this.flashEnabled = true;
            // Torch mode is carried by the repeating preview request, so the light stays on for
            // every preview frame until turnOffFlash replaces the request.
            this.requestBuilder.set(
                    CaptureRequest.FLASH_MODE,
                    CameraMetadata.FLASH_MODE_TORCH
            );
            this.previewRequest = this.requestBuilder.build();
            this.captureSession.setRepeatingRequest(
                    this.previewRequest,
                    this.captureCallback,
                    this.backgroundHandler
            );
        } catch (Exception e) {
        }
    }


    /**
     * Picks the first mode the camera lists from continuous picture, then auto, then mode value 0
     * with focus distance 0.0; if none is listed the builder is left unchanged.
     */
    public void setFocusMode(CaptureRequest.Builder builder) {
        int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);

        List<Integer> list = new ArrayList<>();
        for (int afMode : afModes) {
            list.add(afMode);
        }

        if (list.contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) {
            builder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
        } else if (list.contains(CaptureRequest.CONTROL_AF_MODE_AUTO)) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        } else if (list.contains(0)) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, 0);
            builder.set(CaptureRequest.LENS_FOCUS_DISTANCE, 0.0f);
        }
    }

    public final void runPrecapture() {
        try {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            // The still request is built fresh from the still-capture template, so none of
            // requestBuilder's region, trigger or torch settings carry over.
            final CaptureRequest.Builder builder =
                    cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The target is the same YUV reader that serves preview frames, so the still arrives
            // through imageListener.
            builder.addTarget(imageReader.getSurface());

            // Use continuous picture autofocus for the still capture.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            if (this.settings.flashSupported) {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
            }

            // Completion and abort both call resetAutoFocus, so the preview restarts whether or
            // not the still was taken.
            CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                    super.onCaptureSequenceAborted(session, sequenceId);
                    resetAutoFocus();
                }

                @Override
                public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
                    super.onCaptureSequenceCompleted(session, sequenceId, frameNumber);
                    resetAutoFocus();
                }
            };
            // The preview is stopped and queued captures are aborted so the still is not delayed
            // behind them; the null handler makes the callback run on the calling thread's looper.
            this.captureSession.stopRepeating();
            this.captureSession.abortCaptures();
            this.captureSession.capture(builder.build(), captureCallback, null);
        } catch (Exception e) {
        }
    }

    public final void resetAutoFocus() {
        try {
            // A one-off CANCEL clears any trigger left by startAutoFocusTrigger before the stored
            // previewRequest is made repeating again, which brings the preview back after a still
            // capture.
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            captureSession.capture(requestBuilder.build(), captureCallback, backgroundHandler);
            afTriggerState = CameraMetadata.CONTROL_AF_TRIGGER_IDLE;
            captureSession.setRepeatingRequest(
                    previewRequest,
                    captureCallback, backgroundHandler);
        } catch (Exception e) {
        }
    }
}
