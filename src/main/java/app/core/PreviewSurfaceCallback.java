package app.core;

import android.view.SurfaceHolder;

import java.io.IOException;

import de.dallavex.ocr.norrilin.ui.live.LivenessDetectFragment;

/**
 * Runs the liveness camera while its preview surface exists, and draws the face oval over it once
 * the surface has its size.
 */
public class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    private final LivenessDetectFragment fragment;

    public PreviewSurfaceCallback(LivenessDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            fragment.cameraManager.start(holder);
        } catch (IOException | SecurityException e) {
            fragment.cameraManager.release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (width > 0 && height > 0) {
            LivenessDetectFragment.drawOvalMask(fragment);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        fragment.cameraManager.stop();
    }
}
