package app.core;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Wraps a remote delegate and rethrows its {@link RemoteException}s as {@link RuntimeRemoteException}.
 */
public final class RemoteWrapper {
    public final RemoteDelegate remote;

    public RemoteWrapper(RemoteDelegate remote) {
        this.remote = remote;
    }

    /**
     * Callers get an unchecked exception carrying the original cause, so they need no throws
     * clause.
     */
    public ProjectionDelegate getProjection(){
        try {
            return remote.getProjection();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
