/*
 * Binder proxy holding only the IBinder; no interface token is added, so requests carry only what
 * the caller wrote.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxyBase implements IInterface {

    public final IBinder binder;

    public RemoteProxyBase(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Flag 0 waits for the reply; a RuntimeException recycles the reply before rethrowing, and the
     * request is recycled in every case.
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
}
