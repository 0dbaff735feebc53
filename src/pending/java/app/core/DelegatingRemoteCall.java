/*
 * Remote call that passes its client and error listener straight to the stored listener's
 * callback. The features, the flag and the int are handed unchanged to the RemoteCall base.
 */
package app.core;

import android.os.RemoteException;

public final class DelegatingRemoteCall extends RemoteCall {
    public final RemoteCall.RemoteCallListener listener;

    public DelegatingRemoteCall(RemoteCall.RemoteCallListener remoteCallListener, ApiFeature[] features, boolean z, int i) {
        super(features, z, i);
        this.listener = remoteCallListener;
    }

    @Override
    public final void execute(com.google.android.gms.common.api.a.b client, ErrorListener errorListener) throws RemoteException {
        listener.callback.accept(client, errorListener);
    }
}
