/*
 * Handler callback for a ConnectionManager that acts on delayed messages about a service
 * connection. Each message is keyed by a ServiceKey and handled under the lock on the manager's
 * connections map. Message 0 tears down a connection that has no clients left, and message 1
 * reports a disconnect for a connection in status 3. Any other code returns false, so the
 * Handler's own handleMessage runs.
 */
package app.core;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class ServiceConnectionHandler implements Handler.Callback {
    public final ConnectionManager manager;

    public ServiceConnectionHandler(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                synchronized (manager.connections) {
                    ServiceKey key = (ServiceKey) message.obj;
                    ConnectionState state = manager.connections.get(key);
                    // An entry that still has clients is kept.
                    if (state != null && state.clients.isEmpty()) {
                        if (state.bound) {
                            // Cancels any pending message 1 for this key before unbinding, so no
                            // disconnect report follows.
                            state.manager.handler.removeMessages(1, state.serviceKey);
                            ConnectionManager owner = state.manager;
                            owner.connectionTracker.unbindService(owner.context, state);
                            state.bound = false;
                            state.status = 2;
                        }
                        // The entry is removed from the map even if it was not bound.
                        manager.connections.remove(key);
                    }
                    return true;
                }
            case 1:
                synchronized (manager.connections) {
                    ServiceKey key = (ServiceKey) message.obj;
                    ConnectionState state = manager.connections.get(key);
                    if (state != null) {
                        if (state.status == 3) {
                            String valueOf = String.valueOf(key);
                            new StringBuilder(String.valueOf(valueOf).length() + 47);
                            new Exception();
                            ComponentName componentName = state.componentName;
                            if (componentName == null) {
                                Objects.requireNonNull(key);
                                componentName = null;
                            }
                            // Falls back to a component named unknown in the key's package; a null
                            // package name throws.
                            if (componentName == null) {
                                String str = key.packageName;
                                Objects.requireNonNull(str, "null reference");
                                componentName = new ComponentName(str, "unknown");
                            }
                            state.onServiceDisconnected(componentName);
                        }
                    }
                    return true;
                }
            default:
                return false;
        }
    }
}
