/*
 * Builds a face liveness screen in which the SDK view resolved for LivenessStep receives a
 * RelativeLayout stacking a preview surface, a preview image and a mask. A front-camera
 * CameraSource feeds a FaceDetector that reports to a LivenessListener holding this fragment. A
 * handler-driven countdown cycles hint strings through the view's info text. onCreate loads the
 * hints, onCreateView starts the countdown, onViewCreated builds the surfaces and the camera, and
 * onDestroyView stops the countdown. drawOvalMask paints a gray overlay with an oval opening sized
 * from the preview surface.
 */
package de.dallavex.ocr.norrilin.ui.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.we.weshare.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.face.FaceDetector;

import app.core.DetectorBuilder;
import app.core.LivenessListener;
import app.core.PreviewSurfaceCallback;
import core.AcuantSdkConfig;
import core.LivenessStep;
import de.dallavex.auto.sdk.interfaces.ui.ILivenessDetectView;

public class LivenessDetectFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Built at the end of onViewCreated; this class itself never starts or releases it.
     */
    public CameraSource cameraManager;
    public SurfaceView previewSurface;
    public ImageView previewImage;
    public ImageView maskView;
    public RelativeLayout rootLayout;
    public boolean detecting = false;

    public ILivenessDetectView livenessView;

    /**
     * Bound to the Looper of the thread that constructs the fragment; every countdown tick runs
     * there.
     */
    public final Handler handler = new Handler();
    public List<String> hints = new ArrayList<>();

    /**
     * Length of the blank-text phase in one-second ticks. countdown holds the ticks left in the
     * current phase, and hintIndex wraps to 0 after the last hint.
     */
    public int countdownSeconds = 20;
    public int countdown;
    public int hintIndex;
    public boolean showingHint;

    public Bitmap overlayBitmap;

    // alternates between showing the next hint for 5 seconds and an empty text for countdownSeconds
    public final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace with countdownSeconds 20 and three hints. The chain reposts itself each second
            // until it sees 0 at about 20 s, then shows hint 0 and sets countdown to 5. At about
            // 25 s it clears the text and resets to 20, and later cycles show hints 1, 2, then 0.
            // The onCreateView text therefore stays for the first 20 s.
            if (countdown == 0) {
                // Removing pending copies first keeps a single tick chain queued. The phase switch
                // posts without delay, so counting resumes at once.
                handler.removeCallbacks(this);
                if (showingHint) {
                    showingHint = false;
                    livenessView.setInfoText("");
                    countdown = countdownSeconds;
                    handler.post(countdownRunnable);
                } else {
                    showingHint = true;
                    countdown = 5;
                    handler.post(countdownRunnable);
                    // With an empty hints list the text is left unchanged, but the 5-tick hint
                    // phase still runs.
                    if (hintIndex < hints.size()) {
                        livenessView.setInfoText(hints.get(hintIndex));
                        hintIndex++;
                        if (hintIndex >= hints.size()) {
                            hintIndex = 0;
                        }
                    }
                }

            } else {
                countdown--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public LivenessDetectFragment() {
        new Handler();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] hintsArray = getResources().getStringArray(R.array.itm_norrilin_liveness_hints);
        hints.addAll(Arrays.asList(hintsArray));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        livenessView = (ILivenessDetectView) ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).resolve(LivenessStep.class);
        livenessView.initView(inflater);
        livenessView.setInfoText(getContext().getResources().getString(R.string.itm_norrilin_screen_liveness_hold_camera_close_to));
        // Starting the chain here pairs with its removal in onDestroyView, so a recreated view
        // never queues a second chain; hintIndex carries over between views.
        countdown = countdownSeconds;
        handler.post(countdownRunnable);
        return livenessView.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Children are added in z-order, with the surface at the bottom and the mask on top. The
        // surface callback is registered before the surface is attached, so its creation event is
        // not missed.
        previewSurface = new SurfaceView(getContext());
        previewSurface.getHolder().addCallback(new PreviewSurfaceCallback(this));
        previewImage = new ImageView(getContext());
        maskView = new ImageView(getContext());

        rootLayout = new RelativeLayout(getContext());
        rootLayout.setGravity(RelativeLayout.CENTER_VERTICAL);
        rootLayout.addView(previewSurface);
        rootLayout.addView(previewImage);
        rootLayout.addView(maskView);
        rootLayout.setBackgroundResource(R.color.itm_norrilin_gray);

        // addView already gave each child default RelativeLayout params, which is why this cast
        // holds. The surface and the preview image then share this one centred params object; -1
        // is RelativeLayout.TRUE.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewSurface.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        previewSurface.setLayoutParams(params);
        previewImage.setLayoutParams(params);
        maskView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams) maskView.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        maskView.setLayoutParams(maskParams);

        livenessView.setPreview(rootLayout);

        // init processor and controller
        Context context = getContext();
        final FaceDetector faceDetector = new DetectorBuilder(context, new LivenessListener(this)).detector;
        // CameraSource.Builder fails with "No context supplied." / "No detector supplied." when
        // the fragment has no context or the builder produced no detector.
        cameraManager = new CameraSource.Builder(getContext(), faceDetector)
                .setFacing(CameraSource.CAMERA_FACING_FRONT)
                .setRequestedPreviewSize(320, 240)
                .setRequestedFps(60.0f)
                .build();

    }

    @Override
    public void onDestroyView() {
        // Without this, the chain would keep calling setInfoText on a view that has been torn
        // down.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroyView();
    }

    /**
     * Requires the preview surface to be laid out, since createBitmap throws
     * IllegalArgumentException for a zero width or height. With integer division on a 600x900
     * surface, the outer oval spans 100..500 by 150..750 and the inner one 140..460 by 215..685.
     */
    public static void drawOvalMask(LivenessDetectFragment fragment) {
        Paint transparentPaint = new Paint();
        transparentPaint.setColor(Color.TRANSPARENT);
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        transparentPaint.setAlpha(0);
        Paint opaquePaint = new Paint();
        opaquePaint.setColor(Color.WHITE);
        RectF outerOval = new RectF(fragment.previewSurface.getWidth() / 2 - fragment.previewSurface.getWidth() / 3,
                fragment.previewSurface.getHeight() / 2 - fragment.previewSurface.getHeight() / 3,
                fragment.previewSurface.getWidth() / 2 + fragment.previewSurface.getWidth() / 3,
                fragment.previewSurface.getHeight() / 2 + fragment.previewSurface.getHeight() / 3);
        RectF innerOval = new RectF(fragment.previewSurface.getWidth() / 2 - (fragment.previewSurface.getWidth() / 4) - 10,
                fragment.previewSurface.getHeight() / 2 - (fragment.previewSurface.getHeight() / 4) - 10,
                fragment.previewSurface.getWidth() / 2 + (fragment.previewSurface.getWidth() / 4) + 10,
                fragment.previewSurface.getHeight() / 2 + (fragment.previewSurface.getHeight() / 4) + 10);
        Bitmap bitmap = Bitmap.createBitmap(fragment.previewSurface.getWidth(), fragment.previewSurface.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(fragment.getContext().getResources().getColor(R.color.itm_norrilin_gray_transparent_oval));
        // The outer oval contains the inner one, so the CLEAR pass wipes the white oval too. The
        // result is the gray fill with a transparent opening the size of the outer oval.
        canvas.drawOval(innerOval, opaquePaint);
        canvas.drawOval(outerOval, transparentPaint);
        fragment.maskView.setImageBitmap(bitmap);
        fragment.maskView.getLayoutParams();

        // FIT_XY scales the surface-sized bitmap to the mask view, which matches its parent rather
        // than the surface.
        fragment.maskView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
