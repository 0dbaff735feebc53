/*
 * A Runnable carrying a callback and a start and end time. When run, it posts a TaskRunnable with
 * id 2 to the scheduler of the callback owner's container.
 */
package app.core;

public final class ScheduledTaskRunner implements Runnable {
    public final ScheduledTaskCallback callback;
    public final long startTime;
    public final long endTime;

    public ScheduledTaskRunner(ScheduledTaskCallback scheduledTaskCallback, long startTime, long endTime) {
        this.callback = scheduledTaskCallback;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // The owner must be a MainThreadScheduler and its container a ServiceContainer, or the
        // casts throw ClassCastException.
        ScheduledTaskCallback scheduledTaskCallback = this.callback;
        ((ServiceContainer) ((MainThreadScheduler) scheduledTaskCallback.owner).container).scheduler().post(new TaskRunnable(this, 2));
    }
}
