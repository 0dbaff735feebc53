/*
 * Runnable that holds a logger, an event code and an event; run() passes the code and the event on
 * through DynamiteClearcutLogger.zza(logger).
 */
package app.core;

import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;

/**
 * A runnable which wraps logging events.
 */
public final class ClearcutLogTask implements Runnable
{
    public final int eventCode;
    public final com.google.android.gms.internal.vision.o_2 event;
    public final DynamiteClearcutLogger logger;

    public ClearcutLogTask(final DynamiteClearcutLogger logger, final int eventCode,
            final com.google.android.gms.internal.vision.o_2 event)
    {
        this.logger = logger;
        this.eventCode = eventCode;
        this.event = event;
    }

    /**
     * Nothing is logged until run() is called, and the values it uses are fixed when the task is
     * constructed.
     */
    @Override
    public final void run()
    {
        // Call the Logger
        DynamiteClearcutLogger.zza(logger).zza(eventCode, event);
    }
}
