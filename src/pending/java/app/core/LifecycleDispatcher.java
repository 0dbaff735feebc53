package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements LifecycleSource {
    public boolean destroyed;
    /**
     * Callbacks are held weakly, so one that nothing else references can disappear without
     * removeCallback.
     */
    public final Set<LifecycleCallback> observers = Collections.newSetFromMap(new WeakHashMap());
    public boolean started;

    @Override
    public void addCallback(LifecycleCallback callback) {
        // A callback added late is told the current state at once. One added before start receives
        // onStop.
        this.observers.add(callback);
        if (this.destroyed) {
            callback.onDestroy();
        } else if (this.started) {
            callback.onStart();
        } else {
            callback.onStop();
        }
    }

    @Override
    public void removeCallback(LifecycleCallback callback) {
        this.observers.remove(callback);
    }

    /**
     * destroyed is never reset. After this, addCallback only ever delivers onDestroy.
     */
    public void destroy() {
        // The flag is set before notifying, so a callback added during dispatch also receives
        // onDestroy.
        this.destroyed = true;
        Iterator it = ((ArrayList) HashUtil.snapshot(this.observers)).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onDestroy();
        }
    }

    public void start() {
        this.started = true;
        Iterator it = ((ArrayList) HashUtil.snapshot(this.observers)).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStart();
        }
    }

    public void stop() {
        this.started = false;
        Iterator it = ((ArrayList) HashUtil.snapshot(this.observers)).iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStop();
        }
    }
}
