/*
 * Drives a native tracker whose handle comes from newTracker at construction. updateTarget hands
 * the native side a frame and a corner quad; once that succeeds, each processFrame call tracks the
 * second-last camera frame and delivers the result to the listeners, reporting failures to the
 * frame source unless the session is in FRONT_SECURITY_FEATURE. lock guards the target and
 * processing flags and serializes the native calls; listenerLock guards the listener list, which
 * release sets to null so later addListener calls and deliveries do nothing.
 */
package de.valvidex.core.processing;

import androidx.annotation.Keep;

import de.valvidex.ai.websocket.SessionState;

import java.util.ArrayList;
import java.util.List;

import app.core.CameraFrame;
import app.core.CornerQuad;
import app.core.FrameProcessor;
import app.core.FrameSource;
import app.core.SessionStateAware;
import app.core.TrackingListener;

public class IDnowTracker implements Runnable, FrameProcessor, SessionStateAware {

    public long nativeHandle;
    public FrameSource frameSource;

    /**
     * Preview size passed as originalWidth and originalHeight on the last successful updateTarget;
     * TrackingCallback reads these to build its corner vectors.
     */
    public int width;
    public int height;
    public List<TrackingListener> listeners;
    public long timestamp;
    public Object lock;
    public Object listenerLock;
    public boolean targetSet = false;
    /**
     * Claimed under lock before tracking; a caller that finds it already set skips that frame
     * instead of tracking it as well.
     */
    public boolean processing = false;
    public SessionState sessionState;

    public IDnowTracker(FrameSource frameSource) {
        this.frameSource = frameSource;
        listeners = new ArrayList<>();
        lock = new Object();
        listenerLock = new Object();
        nativeHandle = newTracker();
    }

    @Override
    public boolean updateTarget(CameraFrame frame, CornerQuad cornerQuad, int width, int height) {
        synchronized (lock) {
            // Rotation is always 0; the frame's own size goes in as width and height, the caller's
            // width and height as the original size. On failure the stored size and targetSet are
            // left as they were.
            if (setTarget(nativeHandle, frame.width, frame.height, frame.data, 0, (float[]) cornerQuad.points, width, height)) {
                this.width = width;
                this.height = height;
                targetSet = true;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void release() {
        synchronized (listenerLock) {
            listeners = null;
        }
    }

    public void addListener(TrackingListener listener) {
        synchronized (listenerLock) {
            if (listeners != null) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void reset() {
        synchronized (lock) {
            targetSet = false;
        }
    }

    @Override
    public void processFrame() {
        boolean doPreProcess;
        synchronized (lock) {
            doPreProcess = targetSet;
        }
        if (doPreProcess) {
            CameraFrame secondLastFrame = frameSource.getSecondLastFrame(false);
            boolean process = false;
            // Only the last frame's null check and timestamp matter here; tracking itself runs on
            // the second-last frame.
            CameraFrame lastFrame = frameSource.getLastFrame(true);
            if (lastFrame != null) {
                timestamp = lastFrame.timestamp;
                synchronized (lock) {
                    if (!processing) {
                        processing = true;
                        process = true;
                    }
                }
                if (process) {
                    IDnowTrackingResult result;
                    synchronized (lock) {
                        result = track(nativeHandle, secondLastFrame.width, secondLastFrame.height, secondLastFrame.data, 0);
                        processing = false;
                    }
                    synchronized (listenerLock) {
                        // A failure is reported with the last frame's timestamp, while listeners
                        // receive the second-last frame's timestamp.
                        if (!result.successful() && sessionState != SessionState.FRONT_SECURITY_FEATURE) {
                            frameSource.onTrackingFailed(timestamp);
                        }
                        if (listeners != null) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onTrackingResult(secondLastFrame.timestamp, result);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void run() {

    }

    @Keep
    private native long newTracker();

    @Keep
    private native boolean setTarget(long tracker, int width, int height, byte[] data, int rotation, float[] target, int originalWidth, int originalHeight);

    @Keep
    private native IDnowTrackingResult track(long tracker, int width, int height, byte[] data, int rotation);

    @Override
    public void setSessionState(SessionState sessionState) {
        this.sessionState = sessionState;

    }

}
