/*
 * For each value received, computes the milliseconds since the tracker's startTimeMillis and
 * submits a MessageLogTask with that time and the text to the recorder's background worker.
 */
package app.core;

import java.util.Objects;

public final class TimingEventListener implements StringListener {

    public final CrashController tracker;

    public TimingEventListener(CrashController tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onValue(String text) {
        CrashController tracker = this.tracker;
        Objects.requireNonNull(tracker);
        // Measured on the calling thread before submission, so time spent waiting in the worker's
        // queue is not counted. For example, a start of 1000 and a clock of 4500 give 3500.
        long elapsed = System.currentTimeMillis() - tracker.startTimeMillis;
        CrashRecorder recorder = tracker.recorder;
        recorder.backgroundWorker.submit(new MessageLogTask(recorder, elapsed, text));
    }
}
