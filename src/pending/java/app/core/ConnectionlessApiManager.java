/*
 * Lifecycle helper that attaches itself to an ApiConnectionManager while its host is started and
 * it has API clients, and detaches itself on stop.
 */
package app.core;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Objects;

public final class ConnectionlessApiManager extends LifecycleHelperBase {
    public final CompactSet<ApiKey<?>> apiClients;
    public final ApiConnectionManager manager;

    public ConnectionlessApiManager(LifecycleFragmentHost fragment, ApiConnectionManager manager, GoogleApiAvailability availability) {
        super(fragment, availability);
        this.apiClients = new CompactSet<>(0);
        this.manager = manager;
        // Registered with the host fragment under a fixed tag as a lifecycle callback.
        fragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onStop() {
        this.started = false;
        ApiConnectionManager manager = this.manager;
        Objects.requireNonNull(manager);
        // The identity check runs under the manager's shared lock, so a helper that has replaced
        // this one is not detached and its pending APIs stay queued.
        synchronized (ApiConnectionManager.LOCK) {
            if (manager.lifecycleHelper == this) {
                manager.lifecycleHelper = null;
                manager.pendingApis.clear();
            }
        }
    }

    @Override
    public final void onStart() {
        this.started = true;
        if (!this.apiClients.isEmpty()) {
            this.manager.attachHelper(this);
        }
    }

    @Override
    public final void onResume() {
        if (!this.apiClients.isEmpty()) {
            this.manager.attachHelper(this);
        }
    }
}
