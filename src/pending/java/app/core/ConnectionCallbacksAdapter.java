/*
 * Forwards the service client's connection and suspension callbacks to a wrapped callbacks object;
 * the suspension cause is passed through unchanged.
 */
package app.core;

import android.os.Bundle;

public final class ConnectionCallbacksAdapter implements ServiceClient.ConnectionCallbacks {
    public final ClientConnectionCallbacks delegate;

    public ConnectionCallbacksAdapter(ClientConnectionCallbacks callbacks) {
        this.delegate = callbacks;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.delegate.onConnected(null);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.delegate.onConnectionSuspended(i);
    }
}
