/*
 * Runnable that carries an owner and a timestamp and acts according to kind. Kind 0 records an
 * engagement time and clears the session controller's pending task. Every other kind handles an
 * activity pause on a scheduler: it logs the pause, posts a delayed PauseTask, and cancels the
 * session timer when the config is enabled.
 */
package app.core;

import java.util.Objects;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final long timestamp;

    public DelayedTask(ScopedComponent component, long timestamp, int kind) {
        this.kind = kind;
        this.owner = component;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // Kind 0 expects a SessionController owner; every other kind expects a
        // MainThreadScheduler, and a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((ServiceContainer) ((SessionController) this.owner).container).engagementTracker().record(this.timestamp);
                ((SessionController) this.owner).pendingTask = null;
                return;
            default:
                MainThreadScheduler mainThreadScheduler = (MainThreadScheduler) this.owner;
                long pauseTime = this.timestamp;
                // Both checks run before any logging or tracker state is touched.
                mainThreadScheduler.checkOnWorkerThread();
                mainThreadScheduler.checkInitialized();
                ((ServiceContainer) mainThreadScheduler.container).logger().verbose.logWithValue("Activity paused, time", pauseTime);
                PauseTracker pauseTracker = mainThreadScheduler.pauseTracker;
                ClockSource clock = ((ServiceContainer) ((MainThreadScheduler) pauseTracker.owner).container).clock;
                Objects.requireNonNull((ClockSource) clock);
                // The new PauseTask is stored on pauseTracker.pendingTask before being posted with
                // delay 2000, replacing any task reference held there.
                pauseTracker.pendingTask = new PauseTask(pauseTracker, System.currentTimeMillis(), pauseTime);
                ((MainThreadScheduler) pauseTracker.owner).handler.postDelayed(pauseTracker.pendingTask, 2000L);
                if (((ServiceContainer) mainThreadScheduler.container).config.isEnabled()) {
                    mainThreadScheduler.sessionTracker.timer.cancel();
                    return;
                }
                return;
        }
    }
}
