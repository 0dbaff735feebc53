/*
 * Turns a frame into detections and hands them to the one processor currently registered. A
 * subclass supplies createDetections and isMirrored, and detect runs both before delivering the
 * result. Delivery happens while holding lock, which setProcessor and release2 also take, so a
 * processor is never swapped or released in the middle of receiving detections.
 */
package app.core;

import android.util.SparseArray;

import androidx.annotation.RecentlyNonNull;

public abstract class Detector<T> {
    /**
     * Guards processor: every read, replacement and release of it happens inside synchronized
     * blocks on this object.
     */
    public final Object lock = new Object();
    public Detector.DetectionProcessor<T> processor;

    @RecentlyNonNull
    public abstract SparseArray<T> createDetections(@RecentlyNonNull FrameData frameData);

    public abstract boolean isMirrored();

    public boolean accepts(int frameData) {
        return true;
    }

    public void detect(@RecentlyNonNull FrameData frameData) {
        FrameData.Builder builder = (new FrameData.Builder(frameData.metadata));
        // An odd rotation, including a negative odd one since the remainder is then -1, swaps
        // width and height. For example, rotation 1 at 640 by 480 becomes 480 by 640, and rotation
        // is then reset to 0.
        if (builder.rotation % 2 != 0) {
            int i = builder.width;
            builder.width = builder.height;
            builder.height = i;
        }

        builder.rotation = 0;
        // Detection runs outside the lock, so a slow subclass does not block setProcessor or
        // release2.
        SparseArray<T> sparseItems = this.createDetections(frameData);
        boolean mirrored = this.isMirrored();
        Detector.Detections<T> detection =
                new Detector.Detections<T>(sparseItems, builder, mirrored);

        // Calling detect before setProcessor, or after release2, throws IllegalStateException
        // instead of dropping the results.
        synchronized (this.lock) {
            DetectionProcessor<T> detector = this.processor;
            if (detector == null) {
                throw new IllegalStateException("Detector processor must first be set with setProcessor in order to receive detection results.");
            }

            detector.receiveDetections(detection);
        }
    }

    public void release2() {
        synchronized (this.lock) {
            DetectionProcessor<T> processor = this.processor;
            if (processor != null) {
                processor.release();
                this.processor = null;
            }

        }
    }

    /**
     * Releases any previous processor before replacing it, so the outgoing one is released exactly
     * once.
     */
    public void setProcessor(@RecentlyNonNull Detector.DetectionProcessor<T> processor) {
        synchronized (this.lock) {
            DetectionProcessor<T> dp = this.processor;
            if (dp != null) {
                dp.release();
            }

            this.processor = processor;
        }
    }

    public interface DetectionProcessor<T> {
        void receiveDetections(@RecentlyNonNull Detector.Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        public final SparseArray<T> sparseItems;

        public Detections(@RecentlyNonNull SparseArray<T> items,
                          @RecentlyNonNull FrameData.Builder builder,
                          boolean mirrored) {
            this.sparseItems = items;
        }
    }
}
