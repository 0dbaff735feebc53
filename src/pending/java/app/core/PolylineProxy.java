/*
 * Client-side Binder proxy for the maps polyline delegate interface. Each method packs its
 * arguments into a Parcel taken from obtainData and sends it through the base class with a fixed
 * transaction code. It then either reads a reply or only checks the call.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PolylineProxy extends RemoteProxyBase2 implements PolylineDelegate {
    public PolylineProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final boolean equalsRemote(PolylineDelegate other) throws RemoteException {
        // The other delegate is written as a binder. The reply's int is read as a boolean, where
        // any non-zero value means equal.
        Parcel data = obtainData();
        ParcelHelper.writeBinder(data, other);
        Parcel reply = transactAndRead(15, data);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final int hashCodeRemote() throws RemoteException {
        // The reply Parcel is recycled as soon as its int has been read, so nothing may touch it
        // afterwards.
        Parcel reply = transactAndRead(16, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final void remove() throws RemoteException {
        transactAndCheck(1, obtainData());
    }

    @Override
    public final void setGeodesic(boolean z) throws RemoteException {
        Parcel data = obtainData();
        int flag = ParcelHelper.FLAG;
        // The boolean travels as an int: 1 for true, 0 for false.
        data.writeInt(z ? 1 : 0);
        transactAndCheck(11, data);
    }

    @Override
    public final void setVisible(boolean z) throws RemoteException {
        Parcel data = obtainData();
        int flag = ParcelHelper.FLAG;
        data.writeInt(z ? 1 : 0);
        transactAndCheck(17, data);
    }

    @Override
    public final void setZIndex(float f) throws RemoteException {
        Parcel data = obtainData();
        data.writeFloat(f);
        transactAndCheck(9, data);
    }
}
