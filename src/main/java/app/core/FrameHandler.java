package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands the camera back end's frames to its callback on the main thread, as messages with what 1
 * (release drops those still pending), while enabled: from the preview's start to the release.
 */
public class FrameHandler {

    /** How frames are handled; the back end takes the default. */
    public interface FrameHandlerConfig {
    }

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final FrameHandlerConfig config;
    public volatile boolean enabled;

    public FrameHandler(FrameHandlerConfig config) {
        this.config = config;
    }

    public void submit(final CameraBase camera, final CameraFrame frame) {
        if (!this.enabled) {
            return;
        }
        Message message = Message.obtain(handler, new Runnable() {
            @Override
            public void run() {
                CameraBase.Callback callback = camera.callback;
                if (FrameHandler.this.enabled && callback != null) {
                    callback.submitFrames(frame, null);
                }
            }
        });
        message.what = 1;
        handler.sendMessage(message);
    }
}
