/*
 * Scheduler that creates a Handler on the main looper only when first needed. Its timer, ready
 * listener and state listener are each built at construction with this scheduler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadScheduler extends ScheduledBase {

    public final SchedulerTimer timerTask= new SchedulerTimer(this);
    public final SchedulerReadyListener readyListener = new SchedulerReadyListener(this);
    public final SchedulerStateListener stateListener = new SchedulerStateListener(this);
    /**
     * Null until ensureHandler runs.
     */
    public Handler handler;

    public MainThreadScheduler(ServiceContainer app) {
        super(app);
    }

    @Override
    public final boolean isAlive() {
        return false;
    }

    // Lazily creates the handler bound to the main looper.
    public final void ensureHandler() {
        checkInitialized();
        // Creation happens only while handler is null, so repeated calls keep the first handler.
        if (handler == null) {
            handler =  new MainLooperHandler(Looper.getMainLooper());
        }
    }

}
