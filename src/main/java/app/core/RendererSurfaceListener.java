package app.core;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * The preview's surface listener: once the surface is there the capture host opens the camera on
 * it as it was asked to; a destroyed surface closes the camera.
 */
public class RendererSurfaceListener implements TextureView.SurfaceTextureListener {
    public final CaptureMonitor monitor;

    public RendererSurfaceListener(CaptureMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.monitor.setCapturing(this.monitor.capturing);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.monitor.reset();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
