/*
 * Implements Glide's Lifecycle by keeping a weakly held set of listeners plus started and
 * destroyed flags, and replays the current state to each listener as it is added. start, stop and
 * destroy set their flag first and then notify every listener registered at that moment. They
 * iterate over a snapshot copy, so a listener may add or remove itself during a callback without
 * disturbing the loop.
 */
package app.core;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements Lifecycle {
    public boolean destroyed;
    /**
     * Callbacks are held weakly, so one that nothing else references can disappear without
     * removeListener.
     */
    public final Set<LifecycleListener> observers = Collections.newSetFromMap(new WeakHashMap());
    public boolean started;

    @Override
    public void addListener(LifecycleListener callback) {
        this.observers.add(callback);
        // destroyed is tested before started, so once destroyed a new listener gets onDestroy even
        // if started is still true. A listener added before any start gets onStop.
        if (this.destroyed) {
            callback.onDestroy();
        } else if (this.started) {
            callback.onStart();
        } else {
            callback.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener callback) {
        this.observers.remove(callback);
    }

    /**
     * destroyed is never reset. After this, addListener only ever delivers onDestroy.
     */
    public void destroy() {
        this.destroyed = true;
        Iterator it = ((ArrayList) Util.getSnapshot(this.observers)).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onDestroy();
        }
    }

    public void start() {
        this.started = true;
        Iterator it = ((ArrayList) Util.getSnapshot(this.observers)).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStart();
        }
    }

    public void stop() {
        this.started = false;
        Iterator it = ((ArrayList) Util.getSnapshot(this.observers)).iterator();
        while (it.hasNext()) {
            ((LifecycleListener) it.next()).onStop();
        }
    }
}
