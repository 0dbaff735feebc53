/*
 * Client side of a Binder interface: requests start with the descriptor token, and the transact
 * helpers call synchronously and rethrow any exception the service wrote into the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base RPC proxy implementation using Android Binder parcels.
 */
public class RemoteProxy implements IInterface {

    /**
     * Binder token descriptor associated with the remote interface.
     */
    public final String descriptor;

    /**
     * Underlying Binder reference.
     */
    public final IBinder binder;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Requests for either transact method should come from here so the token precedes any
     * arguments.
     */
    public final Parcel newParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The request is always recycled, so callers must not reuse it; on success the caller owns the
     * returned reply and must recycle it after reading.
     */
    public final Parcel transactForResult(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    /**
     * For calls with no result: both parcels are recycled whether the call succeeds or throws.
     */
    public final void transactVoid(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
}
