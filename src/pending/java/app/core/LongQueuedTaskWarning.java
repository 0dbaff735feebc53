/*
 * Watchdog task for an executor that, on timeout, logs a warning through the host container's
 * logger that tasks have been queued long.
 */
package app.core;

public final class LongQueuedTaskWarning extends WatchdogTask {
    public final ServiceController host;

    public LongQueuedTaskWarning(ServiceController host, TaskExecutor executor) {
        super(executor);
        this.host = host;
    }

    @Override
    public final void onTimeout() {
        ((ServiceContainer) this.host.container).logger().warning.log("Tasks have been queued for a long time");
    }
}
