/*
 * Binder base that registers itself under a descriptor and routes each incoming transaction to
 * handleTransaction, which subclasses override; the default handles nothing.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String string2) {
        this.attachInterface(this, string2);
    }

    @Override
    public final boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION. Higher codes are system transactions that
        // Binder handles first, and only the ones it leaves unhandled fall through.
        if (n > 16777215) {
            if (super.onTransact(n, parcel, parcel2, n2)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller wrote a different interface token.
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.handleTransaction(n, parcel, parcel2, n2);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean handleTransaction(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
        return false;
    }
}
