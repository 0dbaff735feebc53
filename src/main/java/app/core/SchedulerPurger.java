/*
 * Keeps a registry of single-thread scheduled executors and, when enabled, runs one background
 * task that periodically purges cancelled tasks from them. The settings are read once from system
 * properties in the static initializer, which also starts the purge executor. newScheduledExecutor
 * creates executors and registers them. PurgeTask walks the registry, dropping executors that have
 * been shut down and purging the rest.
 */
package app.core;

import io.reactivex.internal.schedulers.RxThreadFactory;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPurger {

    public static final class PurgeTask implements Runnable {
        @Override public void run() {
            // Iterates over a copy of the keys so entries can be removed during the pass. purge
            // drops cancelled tasks from each live executor's work queue.
            for (ScheduledThreadPoolExecutor exec : new ArrayList<ScheduledThreadPoolExecutor>(executorRegistry.keySet())) {
                if (exec.isShutdown()) {
                    executorRegistry.remove(exec);
                } else {
                    exec.purge();
                }
            }
        }
    }

    /**
     * Stores all the "pooled" ScheduledThreadPoolExecutors. If the SchedulerPurger
     * is allowed to run, it will periodically purge all of these executors. If
     * the Executor is shutdown it will be removed from this collection.
     */
    public static final Map<ScheduledThreadPoolExecutor, Object> executorRegistry;

    /** Reference to the actual purge executor. */
    public static final AtomicReference<ScheduledExecutorService> purgeExecutorRef;
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        executorRegistry = new ConcurrentHashMap<>();
        purgeExecutorRef = new AtomicReference<>();

        Properties properties = System.getProperties();
        boolean enabled = true;
        int seconds = 1;

        // Purging defaults to on. Any value other than "true" (case ignored) turns it off.
        if (properties.containsKey("rx2.purge-enabled")) {
            enabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
        }

        // The period is read only when purging is enabled and stays at 1 second if the value is
        // not an integer. A value of 0 or less makes scheduleAtFixedRate throw while the class
        // initializes.
        if (enabled && properties.containsKey("rx2.purge-period-seconds")) {
            try {
                seconds = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
            } catch (NumberFormatException ex) {
                // no op
            }
        }

        purgeEnabled = enabled;
        purgePeriodSeconds = seconds;
        if (purgeEnabled) {
            for (;;) {

                if (purgeExecutorRef.get() != null) {
                    break;
                }

                ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));

                // Only the executor that wins the compare-and-set gets the task, with the period
                // used both as initial delay and as interval. A losing executor is shut down and
                // the loop then sees the stored one and stops.
                if (purgeExecutorRef.compareAndSet(null, exec)) {
                    PurgeTask purgeTask = new PurgeTask();
                    exec.scheduleAtFixedRate(purgeTask, purgePeriodSeconds, purgePeriodSeconds, TimeUnit.SECONDS);
                    break;
                } else {
                    exec.shutdownNow();
                }
            }
        }
    }

    public static ScheduledExecutorService newScheduledExecutor(ThreadFactory factory) {
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, factory);

        if (purgeEnabled && exec instanceof ScheduledThreadPoolExecutor) {
            // Only ScheduledThreadPoolExecutor instances can be purged, so others are not tracked.
            // The map serves as a set, with each executor stored as its own value.
            executorRegistry.put((ScheduledThreadPoolExecutor) exec, exec);
        }

        return exec;
    }
}
