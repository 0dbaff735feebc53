/*
 * Client builder for the Google Play services API framework; each call creates a new ServiceClient
 * and passes it the context, looper, settings and callbacks.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class MapsClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

    public MapsClientFactory() {
    }

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // apiOptions must be a ServiceOptions; any other type fails here with ClassCastException.
        return new ServiceClient(context, looper, clientSettings, (ServiceOptions) apiOptions, connectionCallbacks, connectionFailedListener);
    }
}
