/*
 * Client-side binder proxy for a remote loader interface, whose descriptor is passed to the base
 * class. Each method writes the interface token and then its arguments in a fixed order. It then
 * sends a transaction with its own code (2, 4, 7 or 8) and turns the strong binder in the reply
 * into an ObjectWrapper before recycling the reply. The remote side must read the arguments in the
 * same order and under the same code, so reordering the writes or changing a code breaks the call.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BaseBinderProxy {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final ObjectWrapper loadModuleVersion(ObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transactAndReadException(4, data);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it, because reading a
        // recycled parcel is invalid.
        reply.recycle();
        return result;
    }

    public final ObjectWrapper loadModuleWithSettings(ObjectWrapper wrapper, String str, boolean z, long j) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(str);
        // The boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(z ? 1 : 0);
        data.writeLong(j);
        Parcel reply = transactAndReadException(7, data);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final ObjectWrapper createModuleContext(ObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transactAndReadException(2, data);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final ObjectWrapper loadModuleWithFallback(ObjectWrapper wrapper, String str, int i, ObjectWrapper wrapper2) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeStrongInterface(data, wrapper);
        data.writeString(str);
        data.writeInt(i);
        ParcelHelper.writeStrongInterface(data, wrapper2);
        Parcel reply = transactAndReadException(8, data);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
