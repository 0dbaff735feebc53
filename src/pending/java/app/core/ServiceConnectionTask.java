/*
 * Finishes connecting the ServiceClient held by a ConnectionHolder. Under the holder's lock it
 * clears the connecting flag, and if the client is not already connected it logs, installs the
 * given binder, calls notifyConnected and then runPending. Case 0 logs to the service channel and
 * every other id to the remote channel. Apart from that, the two branches do the same steps.
 */
package app.core;

import java.util.Objects;

/**
 * Completes a service connection on behalf of a {@link ConnectionHolder}.
 *
 */
public final class ServiceConnectionTask implements Runnable {

    public final int caseId;

    public final ConnectionHolder connection;

    public final ServiceBinder binder;

    public ServiceConnectionTask(ConnectionHolder connection, ServiceBinder binder, int caseId) {
        this.caseId = caseId;
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                synchronized (connection) {
                    // Cleared before the connected check, so the flag resets even when the client
                    // is already connected and nothing else happens.
                    connection.connecting = false;
                    if (!connection.service.isConnected()) {
                        ((ServiceScope) connection.service.environment).getLog().serviceChannel.log("Connected to service");
                        ServiceClient client = connection.service;
                        ServiceBinder newBinder = this.binder;
                        client.checkThread();
                        // A null binder throws NullPointerException after checkThread and before
                        // the client's binder field is replaced.
                        Objects.requireNonNull(newBinder, "null reference");
                        client.binder = newBinder;
                        client.notifyConnected();
                        // Runs after the binder is installed and notifyConnected has been called,
                        // so pending work sees the new binder.
                        client.runPending();
                    }
                }
                return;
            default:
                synchronized (connection) {
                    connection.connecting = false;
                    if (!connection.service.isConnected()) {
                        ((ServiceScope) connection.service.environment).getLog().remoteChannel.log("Connected to remote service");
                        ServiceClient client = connection.service;
                        ServiceBinder newBinder = this.binder;
                        client.checkThread();
                        Objects.requireNonNull(newBinder, "null reference");
                        client.binder = newBinder;
                        client.notifyConnected();
                        client.runPending();
                    }
                }
        }
    }
}
