package app;

import app.core.CameraFrame;

import java.util.ArrayDeque;

/**
 * What the orchestrator keeps of the capture between the screens of one ident: the latest camera
 * frames the capture host queued (with their aux frames), which a step that needs an image takes.
 */
public class OrchestratorState {
    public final Object frameLock = new Object();
    public final Object auxFrameLock = new Object();
    public final FrameBuffer frames = new FrameBuffer();
    public final FrameBuffer auxFrames = new FrameBuffer();
    // When the camera last queued a frame: it streams while frames come.
    private long lastFrameTime;

    /** The two latest frames of a queue. */
    public static class FrameBuffer {
        public final ArrayDeque<CameraFrame> frames = new ArrayDeque<>();

        public void enqueue(CameraFrame frame) {
            if (frame == null) {
                return;
            }
            frames.addLast(frame);
            while (frames.size() > 2) {
                frames.removeFirst();
            }
        }
    }

    /** Wakes a step waiting for a frame. */
    public void submit() {
        synchronized (frameLock) {
            lastFrameTime = System.currentTimeMillis();
            frameLock.notifyAll();
        }
    }

    /**
     * Takes the latest frame and empties the queue, so the next step gets a newer one; while the
     * camera streams (a frame came in the last 10 s: a busy phone may pause its frames), waits up to
     * timeoutMs for a frame. Null when
     * none came.
     */
    public CameraFrame takeFrame(long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (frameLock) {
            while (frames.frames.isEmpty() && System.currentTimeMillis() - lastFrameTime < 10000L) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                frameLock.wait(left);
            }
            CameraFrame latest = frames.frames.peekLast();
            frames.frames.clear();
            return latest;
        }
    }
}
